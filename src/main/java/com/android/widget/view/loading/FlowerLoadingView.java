/*
 * Draws a loading indicator of 12 stroke petals around the centre. Each petal is rotated 30
 * degrees further clockwise, and the petals fade the further they trail behind headIndex. The tick
 * runnable advances headIndex and reposts itself every FRAME_DELAY ms while running is true.
 * updateRunning starts or stops that loop as attachment and visibility change, and detaching
 * always stops it.
 */
package com.android.widget.view.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.widget.R;

/**
 * 花瓣式加载动画：一圈 12 片花瓣，亮的那片每 80ms 顺时针移一格，其余依次变淡。
 * 只在可见并挂在窗口上时转动。
 */
public class FlowerLoadingView extends View {

    public static final int PETAL_COUNT = 12;
    public static final long FRAME_DELAY = 80;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 当前最亮的花瓣序号
     */
    public int headIndex;
    /**
     * True while a tick is posted or about to be reposted; this flag keeps the loop from being
     * posted twice.
     */
    public boolean running;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Wraps from 11 back to 0, so the bright petal keeps circling.
            headIndex = (headIndex + 1) % PETAL_COUNT;
            invalidate();
            // Checked after drawing, so clearing running ends the loop after at most one more
            // frame.
            if (running) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public FlowerLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.widget_flower_petal));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getResources().getDimensionPixelSize(R.dimen.widget_flower_size);
        // The size comes from a dimension resource; resolveSize lets an exact or smaller parent
        // size override it.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Uses the shorter half-side, so the flower fits a non-square view.
        float radius = Math.min(cx, cy);
        // The stroke is a fifth of the radius, so petals thicken as the view grows.
        paint.setStrokeWidth(radius / 5f);
        int baseAlpha = paint.getAlpha();
        for (int i = 0; i < PETAL_COUNT; i++) {
            // 离最亮花瓣越远越淡
            int distance = (headIndex - i + PETAL_COUNT) % PETAL_COUNT;
            // Alpha drops linearly with the distance behind the head: distance 0 gives 255, and
            // distance 11 gives 255 - 2200 / 12 = 255 - 183 = 72.
            paint.setAlpha(255 - distance * 200 / PETAL_COUNT);
            int save = canvas.save();
            // Rotating the canvas about the centre lets every petal be drawn as the same vertical
            // line.
            canvas.rotate(i * 360f / PETAL_COUNT, cx, cy);
            // Each petal runs upward from 45% to 85% of the radius, leaving the centre empty.
            canvas.drawLine(cx, cy - radius * 0.45f, cx, cy - radius * 0.85f, paint);
            canvas.restoreToCount(save);
        }
        // The alpha from the colour is restored, because the loop overwrote it and the next frame
        // reads it as baseAlpha.
        paint.setAlpha(baseAlpha);
    }

    public final void updateRunning() {
        // isShown is false when this view or any ancestor is not visible.
        boolean shouldRun = isAttachedToWindow() && isShown();
        // The running flag makes repeated calls idempotent, so a tick is posted once and removed
        // once.
        if (shouldRun && !running) {
            running = true;
            postDelayed(tick, FRAME_DELAY);
        } else if (!shouldRun && running) {
            running = false;
            removeCallbacks(tick);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateRunning();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops without consulting updateRunning, so the posted tick is removed on every detach.
        running = false;
        removeCallbacks(tick);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Also called when an ancestor's visibility changes, which is why updateRunning checks
        // isShown rather than this view's own visibility.
        updateRunning();
    }
}
