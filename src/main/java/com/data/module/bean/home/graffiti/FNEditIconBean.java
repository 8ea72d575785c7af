/*
 * Decodes a reply whose content is a list of image entries, each with an id, group strings, a
 * title, three image strings, a goods id, a show_good value and an integer width and height. Gson
 * binds every field through its @SerializedName key, and both classes implement Serializable; the
 * accessors only read or replace stored values.
 */
package com.data.module.bean.home.graffiti;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FNEditIconBean implements Serializable{

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;
    /**
     * Decoded as a JSON array; sending an object under "content" fails the parse with
     * JsonSyntaxException.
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

    public static class ContentDTO implements Serializable{

        /**
         * Boxed, so null when "id" is missing, unlike the int fields below that fall back to 0.
         */
        @SerializedName("id")
        private Integer id;
        @SerializedName("groupname")
        private String groupname;
        /**
         * Raw group type as sent, kept beside grouptypeText; both are plain strings and neither is
         * derived from the other here.
         */
        @SerializedName("grouptype")
        private String grouptype;
        @SerializedName("title")
        private String title;
        @SerializedName("image")
        private String image;
        /**
         * Primitive: a missing or null key leaves 0, so 0 cannot be told apart from an absent
         * value.
         */
        @SerializedName("goods_id")
        private int goodsId;
        @SerializedName("show_good")
        private int showGood;
        @SerializedName("grouptype_text")
        private String grouptypeText;
        @SerializedName("image_url")
        private String imageUrl;
        /**
         * int, so 0 when absent; integer arithmetic on these truncates, e.g. 300 / 200 gives 1,
         * and dividing by a height of 0 throws ArithmeticException.
         */
        @SerializedName("width")
        private int width;
        @SerializedName("height")
        private int height;
        /**
         * Separate from imageUrl and image; Gson fills each only from its own key, so one being
         * set says nothing about the others.
         */
        @SerializedName("front_image_url")
        private String frontImageUrl;
        public Integer getId() {
            return id;
        }

        public String getGroupname() {
            return groupname;
        }

        public String getGrouptype() {
            return grouptype;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getShowGood() {
            return showGood;
        }

        public String getGrouptypeText() {
            return grouptypeText;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public void setGrouptype(String grouptype) {
            this.grouptype = grouptype;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setShowGood(int showGood) {
            this.showGood = showGood;
        }

        public void setGrouptypeText(String grouptypeText) {
            this.grouptypeText = grouptypeText;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Returns 0 rather than null when the reply lacked "width".
         */
        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getFrontImageUrl() {
            return frontImageUrl;
        }

        public void setFrontImageUrl(String frontImageUrl) {
            this.frontImageUrl = frontImageUrl;
        }
    }
}
