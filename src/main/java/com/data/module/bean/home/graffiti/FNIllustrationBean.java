/*
 * Decodes a reply whose content is a list of small entries, each holding an id, an image string
 * and a mold_text string; Gson binds every field through its @SerializedName key, and both classes
 * implement Serializable.
 */
package com.data.module.bean.home.graffiti;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FNIllustrationBean implements Serializable{

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;
    /**
     * An empty JSON array gives an empty list and a missing key gives null, so both need handling
     * before indexing.
     */
    @SerializedName("content")
    private List<ContentDTO> content;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public List<ContentDTO> getContent() {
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

    public void setContent(List<ContentDTO> content) {
        this.content = content;
    }

    /**
     * Per-entry record; the id is boxed and null when absent, and the two strings are stored as
     * the reply sends them.
     */
    public static class ContentDTO implements Serializable{
        @SerializedName("id")
        private Integer id;
        @SerializedName("image")
        private String image;
        @SerializedName("mold_text")
        private String moldText;

        public Integer getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getMoldText() {
            return moldText;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setMoldText(String moldText) {
            this.moldText = moldText;
        }
    }
}
