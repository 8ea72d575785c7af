/*
 * Maps a Gson reply whose content carries price, jifen and image_url, all three held as text.
 */
package com.data.module.bean.mine.car;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FNPriceBean implements Serializable {

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;
    /**
     * content is null when its key is absent, so chaining getContent().getPrice() throws
     * NullPointerException in that case.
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
        @SerializedName("price")
        private String price;
        /**
         * Unlike the Integer jifen in FNCarListBean, jifen here is a String, so a JSON number such
         * as 120 is kept as "120" and must be parsed before it can be added to other values.
         */
        @SerializedName("jifen")
        private String jifen;
        @SerializedName("image_url")
        private String imageUrl;

        public String getPrice() {
            return price;
        }

        public String getJifen() {
            return jifen;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setJifen(String jifen) {
            this.jifen = jifen;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
