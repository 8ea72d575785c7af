/*
 * Shows text over a rounded fill with an optional border. Both are drawn by the delegate's
 * GradientDrawable, so no extra drawing step is needed.
 */
package com.android.widget.roundcorners;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆角背景的 TextView：setBackgroundColor 只改圆角填充色，可加描边。
 */
public class RoundTextView extends AppCompatTextView {

    public RoundViewDelegate delegate;

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
        delegate.applyIfPlain();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Calls made before the constructor assigns delegate use the normal background.
        if (delegate == null) {
            super.setBackgroundColor(color);
            return;
        }
        delegate.setBackgroundColor(color);
    }

    public void setStrokeWidth(int widthDp) {
        // The width is in dp. The delegate converts it to pixels and refreshes the background.
        delegate.setStrokeWidth(widthDp);
    }

    public void setStrokeColor(int color) {
        delegate.setStrokeColor(color);
    }
}
