/*
 * Rejects taps that come within 700 ms of the last accepted one, using one static time shared by
 * all callers.
 */
package com.common.module.util;

public class FNCheckClickUtils {
    public static long lastClickTime = 0;

    /**
     * 防暴击，两次点击间隔不小于700毫秒才有效
     *
     * @return
     */
    public static boolean isValidClick() {
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime >= 700) {
            lastClickTime = curTime;
            return true;
        } else {
            // A rejected tap does not move the window: after an accepted tap at 1000, a tap at
            // 1500 fails and one at 1700 passes.
            return false;
        }
    }
}
