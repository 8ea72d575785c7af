/*
 * Keeps the signed-in user's profile in static fields shared by the whole process.
 * setUserInfo(content) copies a server response in and replaces nulls with empty text or zero.
 * setUserInfo() resets every field. Both end with updataUserInfo, which derives isLogin from
 * token. Code that sets token directly must call updataUserInfo afterwards, or isLogin stays
 * stale.
 */
package com.data.module.util.info;

import com.data.module.bean.login.FNLoginInfoBean;

/**
 * 当前登录用户的信息，保存在内存中；持久的那份是 CacheHelper 里的 "FN_USER_INFO_KEY"。
 * token 不为空即视为已登录，请求时由 OkFactoryUtils 带上。
 */
public class FNLoginInfoUtils {

    /**
     * Derived from token; within this class only updataUserInfo assigns it.
     */
    public static boolean isLogin = false;
    public static String token = "";
    public static int id;
    public static String name = "";
    public static String avatar = "";
    public static int age;
    public static int height;
    public static int weight;
    public static String bust = "";
    public static String the_waist = "";
    public static String hipline = "";
    public static String preferred_color = "";
    public static String like_season = "";
    public static String like_brand = "";
    /**
     * 积分
     */
    public static int jifen;
    /**
     * 邀请人数
     */
    public static int myCodeCount;

    /**
     * 保存登录返回或用户信息接口返回的用户信息
     *
     * @return 是否已登录（返回的信息里带有token）
     */
    public static boolean setUserInfo(FNLoginInfoBean.ContentDTO content) {
        // Each field is replaced, never merged: a response without a value clears the old one to
        // empty text or 0.
        token = orEmpty(content.getToken());
        id = orZero(content.getId());
        name = orEmpty(content.getName());
        avatar = orEmpty(content.getAvatar());
        age = orZero(content.getAge());
        height = orZero(content.getHeight());
        weight = orZero(content.getWeight());
        bust = orEmpty(content.getBust());
        the_waist = orEmpty(content.getTheWaist());
        hipline = orEmpty(content.getHipline());
        preferred_color = orEmpty(content.getPreferredColor());
        like_season = orEmpty(content.getLikeSeason());
        like_brand = orEmpty(content.getLikeBrand());
        jifen = orZero(content.getJifen());
        myCodeCount = content.getMyCodeCount();
        // Runs last, after token is stored, so the isLogin returned below reflects this response.
        updataUserInfo();
        return isLogin;
    }

    /**
     * 清除用户信息（退出登录、注销）
     */
    public static void setUserInfo() {
        token = "";
        id = 0;
        name = "";
        avatar = "";
        age = 0;
        height = 0;
        weight = 0;
        bust = "";
        the_waist = "";
        hipline = "";
        preferred_color = "";
        like_season = "";
        like_brand = "";
        jifen = 0;
        myCodeCount = 0;
        updataUserInfo();
    }

    /**
     * 按当前token更新登录状态（注册后先设置token再调用）
     */
    public static void updataUserInfo() {
        // A null or empty token gives false, and any other text gives true.
        isLogin = token != null && token.length() > 0;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Unboxing a null Integer would throw, hence the check.
     */
    private static int orZero(Integer value) {
        return value == null ? 0 : value;
    }
}
