/*
 * Gson maps the WeChat Pay order response into ContentDTO, whose parameters are read back out
 * through its getters. Both types are Serializable.
 */
package com.data.module.bean.mine.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信支付下单的返回
 */
public class FNWXPayBean implements Serializable {

    @SerializedName("content")
    private ContentDTO content;

    public ContentDTO getContent() {
        return content;
    }

    /**
     * 微信支付参数
     */
    public static class ContentDTO implements Serializable {

        @SerializedName("appid")
        private String appid;
        @SerializedName("partnerid")
        private String partnerid;
        @SerializedName("prepayid")
        private String prepayid;
        @SerializedName("noncestr")
        private String noncestr;
        /**
         * "package" is a Java keyword, so the field is named packageX and SerializedName binds it
         * to the JSON key "package". Changing the annotation value breaks that binding.
         */
        @SerializedName("package")
        private String packageX;
        /**
         * The only numeric field. It is boxed, so it is null when missing, and unboxing it then
         * throws NullPointerException.
         */
        @SerializedName("timestamp")
        private Integer timestamp;
        @SerializedName("sign")
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public Integer getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
