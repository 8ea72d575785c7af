/*
 * Tests whether a string is null or blank.
 */
package com.android.widget.utils;

/**
 * 字符串工具。
 */
public class AppStringUtils {

    /**
     * null、空串或只有空白的字符串都算空。
     */
    public static boolean isEmpty(String str) {
        // trim drops leading and trailing characters up to U+0020, so a string of only spaces,
        // tabs or newlines counts as empty.
        return str == null || str.trim().length() == 0;
    }
}
