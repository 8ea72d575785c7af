/*
 * Checks phone numbers with regular expressions after trimming surrounding whitespace. A null
 * input is never valid, and isValidPhone accepts anything that either the mobile pattern or the
 * landline pattern matches.
 */
package com.android.widget.utils;

import java.util.regex.Pattern;

/**
 * 电话号码校验。
 */
public class ToolPhone {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位。
     */
    public static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 固定电话：区号 3-4 位（0 开头，可带 -），号码 7-8 位。
     */
    public static final Pattern LANDLINE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");

    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number.trim()).matches();
    }

    /**
     * 手机号或固定电话都算有效。
     */
    public static boolean isValidPhone(String number) {
        return isMobileNumber(number) || (number != null && LANDLINE.matcher(number.trim()).matches());
    }
}
