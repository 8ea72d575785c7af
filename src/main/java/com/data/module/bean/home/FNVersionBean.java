/*
 * Gson maps the version-check response's "content" object onto ContentDTO. The holder and its
 * nested type both implement Serializable, so the whole object can go through Java serialization.
 */
package com.data.module.bean.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 版本检测的返回
 */
public class FNVersionBean implements Serializable {

    /**
     * Stays null when the response has no "content" key, so callers check it before reading any
     * field.
     */
    @SerializedName("content")
    private ContentDTO content;

    public ContentDTO getContent() {
        return content;
    }

    /**
     * status 为 2 时提示升级，为 3 时强制升级；attachfile 为安装包地址
     */
    public static class ContentDTO implements Serializable {

        @SerializedName("version")
        private String version;
        /**
         * Kept as a String, so the upgrade codes are matched as strings, for example
         * "3".equals(status), not as ints.
         */
        @SerializedName("status")
        private String status;
        @SerializedName("content")
        private String content;
        @SerializedName("attachfile")
        private String attachfile;

        public String getVersion() {
            return version;
        }

        public String getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }

        public String getAttachfile() {
            return attachfile;
        }
    }
}
