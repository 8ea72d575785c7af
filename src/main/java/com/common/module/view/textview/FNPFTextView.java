package com.common.module.view.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.common.module.util.FontUtils;

/**
 * 苹方字体的TextView。The PingFang regular face comes from assets/fonts; without it the text keeps
 * the default face.
 */
public class FNPFTextView extends AppCompatTextView {

    public FNPFTextView(Context context) {
        this(context, null);
    }

    public FNPFTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's default TextView styling, which a 0 would drop.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FNPFTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after super, so getTypeface() already holds the style set by the layout
        // attributes.
        Typeface typeface = FontUtils.getRegularTypeface();
        if (typeface != null) {
            // keeps a bold or italic style given in the layout
            setTypeface(typeface, getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
        }
    }
}
