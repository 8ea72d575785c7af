/*
 * Gson reads the token from "content.token" of the register response. The token is unreachable or
 * null if either the object or the key is missing.
 */
package com.data.module.bean.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 注册的返回：新用户的token
 */
public class FNRegisterBean implements Serializable {

    @SerializedName("content")
    private ContentDTO content;

    public ContentDTO getContent() {
        return content;
    }

    public static class ContentDTO implements Serializable {

        @SerializedName("token")
        private String token;

        public String getToken() {
            return token;
        }
    }
}
