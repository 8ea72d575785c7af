/*
 * Holds the reply to an order-creation request as Gson maps it from JSON. code, msg and time wrap
 * a ContentDTO that carries a payment flag and an order id, and callers read them through the
 * getters.
 */
package com.data.module.bean.mine.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FNCreateOrderBean implements Serializable {
    /**
     * Boxed, so a missing or null code stays null, and comparing getCode() with an int then throws
     * NullPointerException.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("content")
    private ContentDTO content;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;

    public Integer getCode() {
        return code;
    }

    public ContentDTO getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setContent(ContentDTO content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static class ContentDTO implements Serializable {
        /**
         * A primitive, so a reply without is_pay reads as 0 and not as null.
         */
        @SerializedName("is_pay")
        private int isPay;
        @SerializedName("order_id")
        private String orderId; //订单号

        public int getIsPay() {
            return isPay;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
