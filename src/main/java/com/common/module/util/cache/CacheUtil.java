/*
 * Keeps strings by key in a private SharedPreferences file named PREFS_NAME, so values survive a
 * restart. get and put are aliases for getString and putString. Writes use apply, so they are
 * saved in the background.
 */
package com.common.module.util.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按 key 存取字符串（协议是否同意、接口地址、未读消息数等），存在 SharedPreferences 里，重启后仍在。
 */
public class CacheUtil {

    public static final String PREFS_NAME = "fn_string_cache";

    private final SharedPreferences preferences;

    public CacheUtil(Context context) {
        // Taking the application context keeps this object from holding on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 取 key 下的字符串，没有时返回 ""。
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String get(String key) {
        return getString(key);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
