/*
 * Opens a detail screen by status: shipped, cancelled and completed go to FNDetailsActivity with
 * type and id, refunded opens FNGraffitiDetailsActivity with defaults, and any other value shows
 * an error toast.
 */
package com.mivavio.flowernine.util;

import android.app.Activity;

import com.android.widget.view.toast.ToastLayoutUtils;
import com.common.module.util.FNIdUtils;
import com.common.module.util.FNStringUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.activity.details.FNDetailsActivity;
import com.mivavio.flowernine.home.activity.gradditi.FNGraffitiDetailsActivity;

public class FNStartUtils {

    public static void openDetailsByType(Activity context, Integer type, String id) {
        // equals compares Integer values, so type must not be null.
        if (type.equals(FNIdUtils.STATUS_SHIPPED) || type.equals(FNIdUtils.STATUS_CANCELLED)
                || type.equals(FNIdUtils.STATUS_COMPLETED)) {
            FNDetailsActivity.start(context, type, id);
        } else if (type.equals(FNIdUtils.STATUS_REFUNDED)) {
            FNGraffitiDetailsActivity.startWithDefaults(context);
        } else {
            ToastLayoutUtils.showToast(context, FNStringUtils.getStringById(R.string.error_message));
        }
    }

}
