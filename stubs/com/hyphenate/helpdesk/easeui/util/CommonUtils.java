// Stands in for CommonUtils of the Easemob customer-service UI (helpdesk easeui), not served here.
package com.hyphenate.helpdesk.easeui.util;

import android.app.Activity;

public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Whether the activity is the only one left in its task, i.e. it is the task's root.
     */
    public static boolean isSingleActivity(Activity activity) {
        return activity.isTaskRoot();
    }
}
