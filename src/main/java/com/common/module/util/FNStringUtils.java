/*
 * Reads strings from the application's resources, so no Context is needed; getFormattedString
 * fills in format arguments the way Resources.getString does.
 */
package com.common.module.util;

import com.android.widget.utils.AppStringUtils;
import com.common.module.base.DifApplication;

public class FNStringUtils extends AppStringUtils {
    public static String getStringById(int resId) {
        return DifApplication.getInstance().getResources().getString(resId);
    }
    public static String getFormattedString(int resId, Object... args) {
        return DifApplication.getInstance().getResources().getString(resId, args);
    }
}
