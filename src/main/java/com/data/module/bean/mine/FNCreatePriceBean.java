/*
 * Gson-mapped response holder: the top level carries a code, msg and time beside one ContentDTO,
 * which holds a list of GiveawayListDTO items plus jifen, price, tip and the personalsuccess_id
 * text. Each @SerializedName string is the JSON key Gson reads and writes, so a Java field can be
 * renamed freely, but changing the annotation text stops that key from mapping. The classes hold
 * no logic: every getter returns the stored reference and every setter replaces it.
 */
package com.data.module.bean.mine;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike its nested classes, this outer type does not implement Serializable, so Java
 * serialization of a whole instance throws NotSerializableException, while a ContentDTO alone can
 * be serialized.
 */
public class FNCreatePriceBean {

    /**
     * Boxed, so a response without a code key leaves it null; comparing it to an int literal with
     * == unboxes it and throws NullPointerException in that case.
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

    public static class ContentDTO  implements Serializable {

        /**
         * Null, not an empty list, when the key is missing, so iterate only after a null check.
         */
        @SerializedName("giveawayList")
        private List<GiveawayListDTO> giveawayList;
        @SerializedName("giveawayNum")
        private Integer giveawayNum;
        /**
         * The primitive int and double fields here read 0 and 0.0 when their key is absent, so a
         * missing value cannot be told apart from a real zero, unlike the boxed giveawayNum, which
         * stays null.
         */
        @SerializedName("jifen")
        private int jifen;
        @SerializedName("personalsuccess_id")
        private String personalsuccessId;
        /**
         * Stored as double, so a JSON value of 12.50 comes back as 12.5; the giveaway items keep
         * their price as text instead, where "12.50" stays "12.50".
         */
        @SerializedName("price")
        private double price;
        @SerializedName("tip")
        private String tip;

        public List<GiveawayListDTO> getGiveawayList() {
            return giveawayList;
        }

        public Integer getGiveawayNum() {
            return giveawayNum;
        }

        public int getJifen() {
            return jifen;
        }

        public String getPersonalsuccessId() {
            return personalsuccessId;
        }

        public double getPrice() {
            return price;
        }

        public String getTip() {
            return tip;
        }

        public void setGiveawayList(List<GiveawayListDTO> giveawayList) {
            this.giveawayList = giveawayList;
        }

        public void setGiveawayNum(Integer giveawayNum) {
            this.giveawayNum = giveawayNum;
        }

        public void setJifen(int jifen) {
            this.jifen = jifen;
        }

        public void setPersonalsuccessId(String personalsuccessId) {
            this.personalsuccessId = personalsuccessId;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public static class GiveawayListDTO  implements Serializable {

            @SerializedName("base_image_url")
            private String baseImageUrl;
            @SerializedName("goodsclass_ids")
            private String goodsclassIds;
            @SerializedName("id")
            private Integer id;
            @SerializedName("image")
            private String image;
            @SerializedName("image_url")
            private String imageUrl;
            /**
             * images_url and images_url_array are two separate keys with separate lists; filling
             * one leaves the other untouched.
             */
            @SerializedName("images_url")
            private List<String> imagesUrl;
            @SerializedName("images_url_array")
            private List<String> imagesUrlArray;
            /**
             * Primitive like jifen above, so an absent is_child key reads as 0.
             */
            @SerializedName("is_child")
            private int isChild;
            @SerializedName("model")
            private String model;
            @SerializedName("name_zh")
            private String nameZh;
            @SerializedName("price")
            private String price;
            /**
             * Two independent size lists; either is null when its key is absent, whatever the
             * other holds.
             */
            @SerializedName("size_names")
            private List<String> sizeNames;
            @SerializedName("size_names_adult")
            private List<String> sizeNamesAdult;

            public String getBaseImageUrl() {
                return baseImageUrl;
            }

            public String getGoodsclassIds() {
                return goodsclassIds;
            }

            public Integer getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            /**
             * Returns the same List<String> typed as List<?>, so callers see its elements as
             * Object and must cast them to String.
             */
            public List<?> getImagesUrl() {
                return imagesUrl;
            }

            public List<String> getImagesUrlArray() {
                return imagesUrlArray;
            }

            public int getIsChild() {
                return isChild;
            }

            public String getModel() {
                return model;
            }

            public String getNameZh() {
                return nameZh;
            }

            public String getPrice() {
                return price;
            }

            public List<String> getSizeNames() {
                return sizeNames;
            }

            public List<String> getSizeNamesAdult() {
                return sizeNamesAdult;
            }

            public void setBaseImageUrl(String baseImageUrl) {
                this.baseImageUrl = baseImageUrl;
            }

            public void setGoodsclassIds(String goodsclassIds) {
                this.goodsclassIds = goodsclassIds;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setImagesUrl(List<String> imagesUrl) {
                this.imagesUrl = imagesUrl;
            }

            public void setImagesUrlArray(List<String> imagesUrlArray) {
                this.imagesUrlArray = imagesUrlArray;
            }

            public void setIsChild(int isChild) {
                this.isChild = isChild;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public void setNameZh(String nameZh) {
                this.nameZh = nameZh;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSizeNames(List<String> sizeNames) {
                this.sizeNames = sizeNames;
            }

            public void setSizeNamesAdult(List<String> sizeNamesAdult) {
                this.sizeNamesAdult = sizeNamesAdult;
            }
        }
    }
}
