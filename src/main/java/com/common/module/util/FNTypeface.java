/*
 * Sets a typeface loaded from assets/fonts on a TextView, with applyDefaultFont using the default
 * file. Each call loads a new Typeface, and a missing file makes createFromAsset throw.
 */
package com.common.module.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FNTypeface {


    public static void applyDefaultFont(Context context,TextView result) {
        applyFont(context,result, "PINGFANG_Zh.ttf");
    }

    public static void applyFont(Context context,TextView result, String customFont) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + customFont);
        result.setTypeface(typeface);
    }



}
