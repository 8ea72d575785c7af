/*
 * Converts between JSON text and objects through one shared Gson instance. fromJson and its alias
 * parse return null instead of throwing when Gson rejects the input, so callers must check the
 * result for null.
 */
package com.android.widget.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Gson 的包装：json 与对象互转，解析失败返回 null。
 */
public class JsonParser {

    public static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
