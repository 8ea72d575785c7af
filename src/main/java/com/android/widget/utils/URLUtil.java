/*
 * Adds key-value pairs to a URL's query string through Uri.Builder, which percent-encodes each key
 * and value. buildUrl only forwards to appendParams.
 */
package com.android.widget.utils;

import android.net.Uri;

import java.util.Map;

/**
 * URL 拼接工具。
 */
public class URLUtil {

    /**
     * 把参数编码后追加为 url 的查询串，url 原有的查询参数保留。
     */
    public static String appendParams(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries follow the map's iteration order. A key already in the URL is appended a
            // second time, not replaced.
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    public static String buildUrl(String url, Map<String, String> params) {
        return appendParams(url, params);
    }
}
