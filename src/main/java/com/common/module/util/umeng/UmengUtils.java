/*
 * Entry points for tracking login and logout. As shown, they only write a log line under the class
 * tag, and signIn includes the user id in that line.
 */
package com.common.module.util.umeng;

import com.android.widget.utils.logger.KLog;

/**
 * 统计账号登录、退出。统计 SDK 不在本构建里，这里只把事件记进日志。
 */
public class UmengUtils {

    public static final String TAG = "UmengUtils";

    /**
     * 用户登录后，以用户 id 记下登录。
     */
    public static void signIn(String userId) {
        KLog.logWithTag(TAG, "signIn " + userId);
    }

    /**
     * 用户退出登录或注销后调用。
     */
    public static void signOff() {
        KLog.logWithTag(TAG, "signOff");
    }
}
