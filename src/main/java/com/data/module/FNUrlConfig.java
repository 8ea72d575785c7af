/*
 * Builds every server and H5 address from one base address that is read again on each call, so all
 * helpers follow a change to the system property at once. Relative paths are joined to the base,
 * and query values are URL-encoded through encode. appendParam picks '?' or '&' depending on
 * whether the address already has a query.
 */
package com.data.module;

import com.data.module.util.info.FNLoginInfoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 接口与H5页面地址配置。
 * <p>
 * 服务器地址读自系统属性 {@code fn.base.url}，没有设置时用线上地址；本机运行时指向商城服务的替身。
 * 接口路径（"/api/..."）与H5页面都相对于这个地址。
 */
public class FNUrlConfig {

    /**
     * 系统属性名：服务器地址
     */
    public static final String BASE_URL_PROPERTY = "fn.base.url";

    /**
     * 线上服务器地址
     */
    public static final String DEFAULT_BASE_URL = "https://app.shopfront.example/";

    /**
     * 当前的服务器地址，总以"/"结尾。每次读取系统属性，改了属性即时生效。
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        // A property value that does not end with a slash gets one added, so joining "api/x" never
        // runs the two parts together.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * 完整地址：已是 http(s) 地址的原样返回，相对路径接在服务器地址后面。
     */
    public static String getFullUrl(String url) {
        // url must not be null; an address with either scheme is returned untouched.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // The leading slash is dropped because the base already ends in one, so "/api/list" gives
        // the base plus "api/list" with no doubled slash.
        return getBaseUrl() + (url.startsWith("/") ? url.substring(1) : url);
    }

    /**
     * 商品分享/客服消息里的商品地址
     *
     * @param id   商品id
     * @param type 商品类型
     */
    public static String getGoodsUrl(String id, String type) {
        return getBaseUrl() + "printGraffiti/goods.html?id=" + encode(id) + "&type=" + encode(type);
    }

    /**
     * 同 {@link #getGoodsUrl(String, String)}
     */
    public static String buildGoodsUrl(String id, String type) {
        return getGoodsUrl(id, type);
    }

    /**
     * 涂鸦款式二维码的内容：款式名与尺码，以 "style=款式&size=尺码" 的base64放在最后一个参数 fn= 里，
     * 上传涂鸦时从照片里读出（FNGraffitiUploadActivity.parseQrCode）
     */
    public static String buildStyleUrl(String style, String size) {
        // A null style or size becomes empty text, so the pair always has both keys; it is UTF-8
        // encoded, then Base64 encoded without line breaks so it stays on one line.
        String pair = "style=" + (style == null ? "" : style) + "&size=" + (size == null ? "" : size);
        return getBaseUrl() + "printGraffiti/style.html?fn="
                + android.util.Base64.encodeToString(pair.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    /**
     * 给H5地址带上当前登录用户的token
     */
    public static String buildAuthUrl(String url) {
        return buildTokenUrl(url, FNLoginInfoUtils.token);
    }

    /**
     * 给H5地址带上指定的token
     */
    public static String buildTokenUrl(String url, String token) {
        return appendParam(url, "token", token);
    }

    /**
     * 给H5地址带上时间戳，避免网页缓存
     */
    public static String buildTimedUrl(String url) {
        return appendParam(url, "time", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * APP下载页
     */
    public static String buildDownloadUrl() {
        return getBaseUrl() + "printGraffiti/download.html";
    }

    /**
     * 带邀请人数的APP下载页
     */
    public static String buildDownloadUrlWithCount(int myCodeCount) {
        return appendParam(buildDownloadUrl(), "count", String.valueOf(myCodeCount));
    }

    /**
     * 视频教程页
     *
     * @param type 教程类型
     */
    public static String buildVideosUrl(int type) {
        return getBaseUrl() + "printGraffiti/videos.html?type=" + type;
    }

    /**
     * 教程网页，同 {@link #buildVideosUrl(int)}
     */
    public static String getWebUrl(int type) {
        return buildVideosUrl(type);
    }

    /**
     * Example: "page.html" with token abc gives "page.html?token=abc", while "page.html?id=3"
     * gives "page.html?id=3&token=abc".
     */
    private static String appendParam(String url, String key, String value) {
        return url + (url.contains("?") ? "&" : "?") + key + "=" + encode(value);
    }

    /**
     * Null becomes empty text, so a missing value still yields "key="; Java always supports UTF-8,
     * so the fallback to the raw value is not expected to run.
     */
    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
