/*
 * Lays out children as a LinearLayout with a rounded background from RoundViewDelegate, clipping
 * children to the rounded corners.
 */
package com.android.widget.roundcorners;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 圆角背景的 LinearLayout，子 View 按圆角裁剪；setBackgroundColor 只改圆角填充色。
 */
public class RoundLinearLayout extends LinearLayout {

    public RoundViewDelegate delegate;

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
        delegate.applyIfPlain();
    }

    @Override
    public void setBackgroundColor(int color) {
        // delegate is null while the superclass constructor runs; calls made then use the normal
        // background.
        if (delegate == null) {
            super.setBackgroundColor(color);
            return;
        }
        delegate.setBackgroundColor(color);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Only children are clipped here; the rounded background itself is drawn earlier by
        // View.draw.
        int save = canvas.save();
        delegate.clip(canvas);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
