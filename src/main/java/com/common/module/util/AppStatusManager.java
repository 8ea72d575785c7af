/*
 * Holds one app-wide integer status in a shared instance that is created lazily; getStatus returns
 * -1 until setStatus is called.
 */
package com.common.module.util;

/**
 * 应用状态管理（单例）
 */
public class AppStatusManager {
    public static AppStatusManager instance;
    // 默认 -1
    public int status = -1;
    public static AppStatusManager getInstance() {
        if (instance == null) {
            instance = new AppStatusManager();
        }
        return instance;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
