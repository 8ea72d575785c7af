/*
 * Clears cached data. clearCache empties CacheHelper's in-memory map and its preferences, and
 * clearAllCache also deletes everything inside the internal and external cache directories while
 * keeping the directories themselves.
 */
package com.common.module.util.cache;

import android.content.Context;

import com.android.widget.cache.CacheHelper;
import com.common.module.base.DifApplication;

import java.io.File;

/**
 * 清除缓存：clearCache 清掉按 key 缓存的数据（用户信息、积分、首页分类等），
 * clearAllCache 另外把应用的缓存目录（图片、下载等）清空。
 */
public class CacheClearUtils {

    public static void clearCache() {
        // Locking on CacheHelper.class makes both clears one step for any code that locks on the
        // same class.
        synchronized (CacheHelper.class) {
            CacheHelper.memory.clear();
            if (CacheHelper.preferences != null) {
                CacheHelper.preferences.edit().clear().apply();
            }
        }
    }

    public static void clearAllCache() {
        clearCache();
        Context context = DifApplication.getInstance();
        deleteContents(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; deleteContents
        // then returns at once.
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * 删除目录里的所有文件和子目录，目录本身保留。
     */
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Its contents go first, because File.delete fails on a directory that is not
                // empty.
                deleteContents(child);
            }
            child.delete();
        }
    }
}
