/*
 * Stores beans by key, both in a process-wide map and as JSON in a private SharedPreferences file.
 * put writes both copies. get reads memory first, falls back to the stored JSON, and then keeps
 * the parsed bean in memory. Until init runs, preferences is null, so puts only reach memory and
 * misses return null.
 */
package com.android.widget.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.widget.utils.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 按 key 缓存数据 bean：内存里留一份，并以 json 写进 SharedPreferences，下次启动还能取回。
 * 应用启动时调用 init 传入 Context；未 init 时只缓存在内存里。
 */
public class CacheHelper {

    public static final String PREFS_NAME = "fn_bean_cache";

    /**
     * The map is shared by all callers. Access through put and get is serialized by the class
     * lock.
     */
    public static final Map<String, Object> memory = new HashMap<>();
    public static SharedPreferences preferences;

    public static void init(Context context) {
        // The application context is kept, so the preferences are not tied to a single screen's
        // lifetime.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void put(String key, Object bean) {
        memory.put(key, bean);
        if (preferences != null) {
            // apply writes to disk in the background; the memory copy already answers later gets.
            preferences.edit().putString(key, JsonParser.toJson(bean)).apply();
        }
    }

    public static void putCache(String key, Object bean) {
        put(key, bean);
    }

    /**
     * 取回 key 下的 bean，没有时返回 null。
     */
    public static synchronized <T> T get(String key, Class<T> clazz) {
        Object cached = memory.get(key);
        // A cached object of another type is not returned. Lookup then falls through to the stored
        // JSON, and the parsed bean replaces it in memory.
        if (clazz.isInstance(cached)) {
            return clazz.cast(cached);
        }
        if (preferences == null) {
            return null;
        }
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        // Example: after a restart memory is empty, so get("user", User.class) parses the saved
        // JSON. Later calls are served from memory.
        T bean = JsonParser.fromJson(json, clazz);
        if (bean != null) {
            memory.put(key, bean);
        }
        return bean;
    }

    public static <T> T getCache(String key, Class<T> clazz) {
        return get(key, clazz);
    }
}
