/*
 * Holds the rounded-corner state shared by the Round* views: radius, fill colour and stroke. It
 * applies that state through a single GradientDrawable used as the view's background. The owning
 * view constructs it from XML attributes, then calls applyIfPlain. Setters update a field and
 * reapply the background. clip and drawStroke are called from the view's draw methods to bound
 * content and draw a border above it.
 */
package com.android.widget.roundcorners;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.android.widget.R;

/**
 * 圆角控件共用的实现：圆角半径、填充色、描边，以及按圆角裁剪内容。
 * 属性见 R.styleable.RoundView（rv_radius 默认 8dp、rv_backgroundColor、rv_strokeWidth、rv_strokeColor）；
 * 没给 rv_backgroundColor 时沿用 android:background 的纯色。
 */
public class RoundViewDelegate {

    public final View view;
    /**
     * Radius in pixels; zero or less turns clipping off.
     */
    public float radius;
    public int backgroundColor = Color.TRANSPARENT;
    /**
     * Stroke width in pixels, whether it came from XML or from setStrokeWidth converting dp.
     */
    public int strokeWidth;
    public int strokeColor = Color.TRANSPARENT;
    /**
     * This drawable instance is reused for the view's whole life, so each change mutates it rather
     * than creating a new one.
     */
    public final GradientDrawable background = new GradientDrawable();
    public final Path clipPath = new Path();
    public final RectF rect = new RectF();
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        // When rv_radius is absent, the default comes from R.dimen.widget_round_radius in pixels.
        radius = ta.getDimension(R.styleable.RoundView_rv_radius, view.getResources().getDimension(R.dimen.widget_round_radius));
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.RoundView_rv_strokeColor, Color.TRANSPARENT);
        if (ta.hasValue(R.styleable.RoundView_rv_backgroundColor)) {
            backgroundColor = ta.getColor(R.styleable.RoundView_rv_backgroundColor, Color.TRANSPARENT);
        } else {
            // 布局里用 android:background 给了纯色时，沿用它作为圆角填充色
            Drawable old = view.getBackground();
            if (old instanceof ColorDrawable) {
                // Only a plain colour can be carried over. A gradient or image background leaves
                // backgroundColor transparent.
                backgroundColor = ((ColorDrawable) old).getColor();
            }
        }
        // The TypedArray is recycled only after every attribute has been read.
        ta.recycle();
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public float dp2px(float dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }

    /**
     * 把圆角背景装到 view 上；填充色、描边或半径变化后再调用一次。
     */
    public void applyBackground() {
        background.setCornerRadius(radius);
        background.setColor(backgroundColor);
        background.setStroke(strokeWidth, strokeColor);
        // The first call installs the drawable. Later calls find it already installed and only
        // request a redraw.
        if (view.getBackground() != background) {
            view.setBackground(background);
        } else {
            view.invalidate();
        }
    }

    /**
     * 布局没给背景或给的是纯色时装上圆角背景；给了别的 drawable 则保留它。
     */
    public void applyIfPlain() {
        Drawable old = view.getBackground();
        // Later setter calls go through applyBackground. They install the rounded drawable even
        // when this check kept another background.
        if (old == null || old instanceof ColorDrawable) {
            applyBackground();
        }
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        applyBackground();
    }

    /**
     * 描边宽度，单位 dp。
     */
    public void setStrokeWidth(int widthDp) {
        // Example: 1 dp at density 2.75 gives 2.75 + 0.5 = 3.25, truncated to 3 px; the added 0.5
        // rounds to nearest.
        strokeWidth = (int) (dp2px(widthDp) + 0.5f);
        applyBackground();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        applyBackground();
    }

    /**
     * 圆角半径，单位 px。
     */
    public void setRadius(float radiusPx) {
        radius = radiusPx;
        applyBackground();
    }

    /**
     * 按圆角裁剪 canvas，之后画的内容不会超出圆角。
     */
    public void clip(Canvas canvas) {
        if (radius <= 0) {
            return;
        }
        // The path is rebuilt on every draw from the current size, so it follows resizes without
        // extra bookkeeping.
        rect.set(0, 0, view.getWidth(), view.getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
    }

    /**
     * 在内容之上画描边（图片等会盖住背景描边的控件用）。
     */
    public void drawStroke(Canvas canvas) {
        if (strokeWidth <= 0) {
            return;
        }
        // The stroke is centred on the path, so the rect is inset by half its width to keep it
        // inside the view. Example: 4 px gives a 2 px inset on each side.
        float half = strokeWidth / 2f;
        rect.set(half, half, view.getWidth() - half, view.getHeight() - half);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
        canvas.drawRoundRect(rect, radius, radius, strokePaint);
    }
}
