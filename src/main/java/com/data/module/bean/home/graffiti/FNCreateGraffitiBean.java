/*
 * Decodes a reply whose envelope of result code, message and time wraps one ContentDTO holding an
 * id, several related ids and two image strings. Gson binds each field through its @SerializedName
 * key, and every class implements Serializable so the decoded object can be passed on through Java
 * serialization.
 */
package com.data.module.bean.home.graffiti;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 创建涂鸦
 */
public class FNCreateGraffitiBean implements Serializable{

    /**
     * Boxed, so a reply without "code" leaves null and unboxing it throws NullPointerException.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;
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

    /**
     * Fields sit between their accessors; Gson binds by annotation key, so moving them changes
     * nothing in parsing.
     */
    public static class ContentDTO implements Serializable{

        @SerializedName("freight_id")
        private Integer freightId;
        @SerializedName("id")
        private Integer id;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        @SerializedName("image")
        private String image;

        /**
         * Boxed like the other ids here, so each one is null when its key is absent from the
         * reply.
         */
        @SerializedName("personalsuccess_id")
        private Integer personalsuccessId;

        public String getPersonalstyleImage() {
            return personalstyleImage;
        }

        public void setPersonalstyleImage(String personalstyleImage) {
            this.personalstyleImage = personalstyleImage;
        }

        @SerializedName("personalstyle_image")
        private String personalstyleImage;

        /**
         * Getter and setter keep the underscore of the field name personalstyle_id, so callers
         * must use exactly getPersonalstyle_id and setPersonalstyle_id.
         */
        public Integer getPersonalstyle_id() {
            return personalstyle_id;
        }

        public void setPersonalstyle_id(Integer personalstyle_id) {
            this.personalstyle_id = personalstyle_id;
        }

        @SerializedName("personalstyle_id")
        private Integer personalstyle_id;

        public Integer getFreightId() {
            return freightId;
        }

        public Integer getId() {
            return id;
        }

        public void setFreightId(Integer freightId) {
            this.freightId = freightId;
        }

        public void setId(Integer id) {
            this.id = id;
        }


        public Integer getPersonalsuccessId() {
            return personalsuccessId;
        }

        public void setPersonalsuccessId(Integer personalsuccessId) {
            this.personalsuccessId = personalsuccessId;
        }
    }
}
