/*
 * Holds the parsed JSON of a response whose content is a list of goods entries, under the same
 * code, msg and time wrapper as FNDetailsBean. Gson fills each ContentDTO element through its
 * @SerializedName keys. Every class is Serializable, so the list can go through Java serialization
 * as a whole. Callers must handle null lists and Integers and parse prices themselves.
 */
package com.data.module.bean.home.details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson sets the fields by reflection and does not call the setters. Renaming a field is safe while
 * its annotation string stays the same.
 */
public class FNGuessLikeBean implements Serializable {

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;
    /**
     * Here content is a JSON array, unlike the single object in FNDetailsBean. It is null when the
     * key is absent and empty for [].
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
     * This is a separate type from FNDetailsBean.ContentDTO despite the same simple name, so
     * imports must say which one is meant. It uses "name_zh" where the detail type uses "name".
     */
    public static class ContentDTO implements Serializable{

        @SerializedName("id")
        private Integer id;
        @SerializedName("name_zh")
        private String nameZh;
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("image")
        private String image;
        @SerializedName("images")
        private String images;
        @SerializedName("images_url")
        private List<String> imagesUrl;
        /**
         * stylePub, param, act and jifen are boxed Integers. Each is null when its key is missing
         * and unboxes with a NullPointerException.
         */
        @SerializedName("style_pub")
        private Integer stylePub;
        @SerializedName("param")
        private Integer param;
        @SerializedName("act")
        private Integer act;
        @SerializedName("jifen")
        private Integer jifen;
        @SerializedName("goodsclass_ids")
        private String goodsclassIds;
        @SerializedName("base_image_url")
        private String baseImageUrl;
        /**
         * The price is a raw string, so it needs an explicit parse before any arithmetic.
         */
        @SerializedName("price")
        private String price;
        @SerializedName("personalstyle_id")
        private Integer personalstyleId;
        @SerializedName("goods_id")
        private Integer goodsId;

        public Integer getId() {
            return id;
        }

        public String getNameZh() {
            return nameZh;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getImage() {
            return image;
        }

        public String getImages() {
            return images;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<String> getImagesUrl() {
            return imagesUrl;
        }

        public Integer getStylePub() {
            return stylePub;
        }

        public Integer getParam() {
            return param;
        }

        public Integer getAct() {
            return act;
        }

        public Integer getJifen() {
            return jifen;
        }

        public String getGoodsclassIds() {
            return goodsclassIds;
        }

        public String getBaseImageUrl() {
            return baseImageUrl;
        }

        public String getPrice() {
            return price;
        }

        public Integer getPersonalstyleId() {
            return personalstyleId;
        }

        public Integer getGoodsId() {
            return goodsId;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setNameZh(String nameZh) {
            this.nameZh = nameZh;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setImagesUrl(List<String> imagesUrl) {
            this.imagesUrl = imagesUrl;
        }

        public void setStylePub(Integer stylePub) {
            this.stylePub = stylePub;
        }

        public void setParam(Integer param) {
            this.param = param;
        }

        public void setAct(Integer act) {
            this.act = act;
        }

        public void setJifen(Integer jifen) {
            this.jifen = jifen;
        }

        public void setGoodsclassIds(String goodsclassIds) {
            this.goodsclassIds = goodsclassIds;
        }

        public void setBaseImageUrl(String baseImageUrl) {
            this.baseImageUrl = baseImageUrl;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPersonalstyleId(Integer personalstyleId) {
            this.personalstyleId = personalstyleId;
        }

        public void setGoodsId(Integer goodsId) {
            this.goodsId = goodsId;
        }
    }
}
