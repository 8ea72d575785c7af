/*
 * Maps a JSON response from Gson whose envelope of code, msg and time wraps a single ContentDTO
 * carrying a personalstyle_id and a price. Both content values are declared as String, so the
 * payload's text is kept as sent and nothing is converted.
 */
package com.data.module.bean.home.graffiti;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FNObtainPriceBean implements Serializable {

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

    /**
     * price is a String, so any arithmetic or comparison needs an explicit parse, which will fail
     * on an empty or non-numeric value. A missing content object leaves getContent() returning
     * null.
     */
    public static class ContentDTO implements Serializable {

        @SerializedName("personalstyle_id")
        private String personalstyleId;
        @SerializedName("price")
        private String price;

        public String getPersonalstyleId() {
            return personalstyleId;
        }

        public String getPrice() {
            return price;
        }

        public void setPersonalstyleId(String personalstyleId) {
            this.personalstyleId = personalstyleId;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
