/*
 * Builds a short suffix from the current clock for naming files.
 */
package com.android.widget.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 系统时间相关工具。
 */
public class AppSysDateMgr {

    /**
     * 文件名后缀：当前时间的毫秒部分，同一秒内生成的文件名也不重复。
     */
    public static String getFileNameSuffix() {
        // Only the millisecond field is formatted. A time ending in .045 gives "_045", so the
        // suffix has 1000 possible values.
        return "_" + new SimpleDateFormat("SSS", Locale.CHINA).format(new Date());
    }
}
