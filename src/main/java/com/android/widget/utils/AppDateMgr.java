/*
 * Formats a numeric timestamp as a local date-time string.
 */
package com.android.widget.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化。
 */
public class AppDateMgr {

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 把时间戳格式化为 yyyy-MM-dd HH:mm:ss；小于 10^12 的值按秒算，否则按毫秒算。
     */
    public static String formatDateTime(long time) {
        // Example: 1,700,000,000 is below 10^12, so it is taken as seconds and becomes
        // 1,700,000,000,000 ms. Larger values pass through unchanged.
        long millis = time < 1000000000000L ? time * 1000L : time;
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).format(new Date(millis));
    }
}
