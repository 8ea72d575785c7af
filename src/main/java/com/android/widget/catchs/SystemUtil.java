/*
 * Reads device manufacturer, model and OS release string from android.os.Build.
 */
package com.android.widget.catchs;

import android.os.Build;

/**
 * 设备信息，崩溃日志里记录用。
 */
public class SystemUtil {

    /**
     * 手机厂商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
