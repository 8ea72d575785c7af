/*
 * Draws a row of colored dots whose radii pulse in a staggered wave. The constructor fixes four
 * dots and a 200 ms stagger, then initDots converts sizes to pixels and builds one endlessly
 * reversing animator per dot. Each animator writes its dot's scale into dotScales and requests a
 * redraw, and onDraw reads those scales. Animators start on attach and when the view becomes
 * visible, and are cancelled on detach and when it is hidden. onMeasure sizes the view to fit the
 * dots exactly, ignoring the parent's constraints.
 */
package com.android.widget.view.loading;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.widget.R;

import java.util.ArrayList;
import java.util.List;

public class DotLoadingView extends View {

    public int   dotCount;                 // number of dots
    public int   dotSize          = 10;    // gap between dots, dp before init

    // dot radius, dp before init
    public float dotRadius        = 4;
    /**
     * Each dot's radius swings between these factors; at density 2.0 a 4 dp radius becomes 8 px,
     * shrinking to 2.4 px.
     */
    public float minScale         = 0.3f;
    public float maxScale         = 1f;
    /**
     * Height is the dot diameter times this ratio, e.g. 2 * 8 * 1.2 = 19.2, truncated to 19 px.
     */
    public float verticalSpacingRatio = 1.2F;
    // delay step between the start of each dot's animation, ms
    public int   delayStep;
    /**
     * One animator per dot, in dot order, so index i here and in dotScales refers to the same dot.
     */
    public List<ValueAnimator> animators      = new ArrayList<>();
    public List<Float> dotScales     = new ArrayList<>(); // current scale of each dot
    public Paint paint;

    public DotLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotLoadingView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        // These must be set before initDots, because its loop and start delays read them.
        dotCount  = 4;
        delayStep = 200;
        initDots();
    }

    @SuppressLint("WrongConstant")
    public final void initDots() {
        // Converts in place, so from here on both fields hold pixels, e.g. 10 dp at density 2.0
        // becomes 20 px.
        dotSize   = dpToPx(dotSize);
        dotRadius = dpToPx(dotRadius);

        paint = new Paint() ;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        int id;
        for (int j = 0; j              < dotCount; j                 = id) {
            // A final copy of the loop index for the update listener to capture.
            final int dotIndex = j;
            // Every dot starts at full size until its delayed animator first runs.
            dotScales.add(maxScale);
            ValueAnimator animator = ValueAnimator.ofFloat(maxScale, minScale, maxScale);
            // stagger the dots so they pulse one after another
            animator.setStartDelay( (dotIndex + 1)  * delayStep);
            // Dot 0 waits 200 ms and dot 3 waits 800 ms, then each runs 1000 ms cycles that go
            // full, small, full.
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    dotScales.set(dotIndex, (float) animation.getAnimatedValue());
                    // Queues a redraw instead of drawing immediately, so onDraw picks up the new
                    // scale.
                    postInvalidate();
                }
            });
            animators.add(animator);
            id = j + 1;
        }
    }

    /**
     * Called from attach, setVisibility and onVisibilityChanged, so it can run several times in a
     * row.
     */
    public final void startAnimation() {
        for (ValueAnimator anima : animators) {
            anima.start();
        }
    }

    /**
     * cancel leaves each animated value where it stopped, so the dots freeze at their last scale.
     */
    public void stopAnimation() {
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    // animate only while the view is visible
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.GONE && visibility != View.INVISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }


    /**
     * Field initializers run after the View super constructor, so getContext is already available
     * here; dot i takes colors[i % 4].
     */
    public int[]  colors = {
            ContextCompat.getColor(getContext(), R.color.a),
            ContextCompat.getColor(getContext(), R.color.b),
            ContextCompat.getColor(getContext(), R.color.c),
            ContextCompat.getColor(getContext(), R.color.d),
    };

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Every dot is centered vertically within the measured height.
        int centerY    = getMeasuredHeight() / 2;
        int colorCount = colors.length;
        for (int index = 1; index <= dotCount; index++) {
            int id = index - 1;
            // cycle through the colors
            paint.setColor(colors[id % colorCount]);
            // With a 20 px gap and an 8 px radius, centers fall at 28, 64, 100 and 136, i.e. 36 px
            // apart (one diameter plus one gap).
            float cx = (dotSize * index) + (dotRadius * (index * 2 - 1));
            canvas.drawCircle(cx, centerY, dotRadius * dotScales.get(id), paint);

        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Gaps also sit before the first and after the last dot: 4*16 + 5*20 = 164 px, matching
        // the last dot's right edge 144 plus one gap.
        int w    = (int) (dotCount * 2 * dotRadius + (1 + dotCount) * dotSize);
        int h    = (int) (2 * dotRadius * verticalSpacingRatio);
        setMeasuredDimension(w, h);
    }

    public final int dpToPx(float dpValue) {
        float scale =   getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != View.GONE && visibility != View.INVISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }
}
