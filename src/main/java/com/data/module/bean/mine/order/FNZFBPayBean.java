/*
 * Holds the parsed JSON of a payment response. It has the same code, msg and time envelope as the
 * order-detail bean, plus a content object carrying order_id and response as plain strings. Gson
 * fills the fields, and the getters return them unchanged.
 */
package com.data.module.bean.mine.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 支付宝支付
 */
public class FNZFBPayBean implements Serializable {
    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;
    /**
     * Null when the content key is missing, so check it before reading orderId or response.
     */
    @SerializedName("content")
    private ContentDTO content;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public ContentDTO getContent() {
        return content;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setContent(ContentDTO content) {
        this.content = content;
    }

    public static class ContentDTO implements Serializable {
        @SerializedName("order_id")
        private String orderId;
        /**
         * Stored as an opaque string exactly as received; nothing here parses or checks it.
         */
        @SerializedName("response")
        private String response;

        public String getOrderId() {
            return orderId;
        }

        public String getResponse() {
            return response;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setResponse(String response) {
            this.response = response;
        }
    }
}
