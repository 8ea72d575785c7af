/*
 * Loads typefaces from the app's assets through the application instance and keeps each one in a
 * static map keyed by asset path, so each font file is read once per process. The three getters
 * pass fixed paths to loadTypeface. A path that fails gives null and is not cached, so it is tried
 * again on the next call.
 */
package com.common.module.util;

import android.graphics.Typeface;

import com.common.module.base.DifApplication;

import java.util.HashMap;
import java.util.Map;

public class FontUtils {
    public static final Map<String, Typeface> typefaceCache = new HashMap<>();
    public static  Typeface loadTypeface(String path) {
        try {
            // The check and the insert share one lock, so concurrent callers create a path's
            // typeface only once.
            synchronized (typefaceCache) {
                if (!typefaceCache.containsKey(path)) {
                    Typeface tf = Typeface.createFromAsset(DifApplication.getInstance().getAssets(), path);
                    typefaceCache.put(path, tf);
                }
                return typefaceCache.get(path);
            }
        } catch (Exception e) {
            return null;
        }
    }

    // 获取加粗的字体
    public static Typeface getBoldTypeface() {
        String fontPath = "fonts/PINGFANG_QIANGXI.ttf";
        return loadTypeface(fontPath);
    }

    // 获取普通字体
    public static Typeface getRegularTypeface() {
        String fontPath = "fonts/PINGFANG_REGULAR.ttf";
        return loadTypeface(fontPath);
    }

    // 获取中文字体
    public static Typeface getZhTypeface() {
        String fontPath = "fonts/PINGFANG_Zh.ttf";
        return loadTypeface(fontPath);
    }


}
