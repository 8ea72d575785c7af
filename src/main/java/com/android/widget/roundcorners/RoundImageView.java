/*
 * Displays an image clipped to rounded corners, with an optional border drawn over it. Radius,
 * fill and stroke live in a RoundViewDelegate built from the XML attributes.
 */
package com.android.widget.roundcorners;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片：图片按圆角裁剪，描边画在图片之上。
 */
public class RoundImageView extends AppCompatImageView {

    public RoundViewDelegate delegate;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
        delegate.applyIfPlain();
    }

    @Override
    public void setBackgroundColor(int color) {
        // delegate is still null during the superclass constructor. Any setBackgroundColor call
        // arriving then keeps the platform behaviour.
        if (delegate == null) {
            super.setBackgroundColor(color);
            return;
        }
        delegate.setBackgroundColor(color);
    }

    /**
     * 圆角半径，单位 px。
     */
    public void setRadius(int radiusPx) {
        // No separate invalidate is needed here, because the delegate either installs or redraws
        // the background itself.
        delegate.setRadius(radiusPx);
    }

    public void setStrokeWidth(int widthDp) {
        delegate.setStrokeWidth(widthDp);
        invalidate();
    }

    public void setStrokeColor(int color) {
        delegate.setStrokeColor(color);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The save/restore pair limits the clip to the image. The stroke after it is drawn
        // unclipped, so its outer half is not cut off at the corners.
        int save = canvas.save();
        delegate.clip(canvas);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // The stroke is drawn last so the bitmap cannot cover it.
        delegate.drawStroke(canvas);
    }
}
