/*
 * Describes a Gson-mapped reply whose content holds a count, a list of GiveawayListDTO entries and
 * a tip string, next to an untyped other field. Gson walks from the envelope into ContentDTO and
 * then into each list entry, using @SerializedName to bind snake_case keys such as name_zh or
 * size_names to camelCase fields. The nested classes are static, so each can be built and
 * serialized without an outer instance, and every class implements Serializable.
 */
package com.data.module.bean.mine.car;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FNCarGiveBean implements Serializable {

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;
    @SerializedName("content")
    private ContentDTO content;
    /**
     * With the declared type Object, Gson fills other with its generic form of the incoming JSON:
     * a map for an object, a list for an array, a Double for any number, a String or Boolean
     * otherwise, or null.
     */
    @SerializedName("other")
    private Object other;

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

    public Object getOther() {
        return other;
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

    public void setOther(Object other) {
        this.other = other;
    }

    public static class ContentDTO implements Serializable {
        /**
         * giveawayNum and the length of giveawayList are separate JSON values and nothing here
         * ties them together, so a count of 3 may arrive next to a list with any number of
         * entries.
         */
        @SerializedName("giveawayNum")
        private Integer giveawayNum;
        @SerializedName("giveawayList")
        private List<GiveawayListDTO> giveawayList;
        @SerializedName("tip")
        private String tip;

        public Integer getGiveawayNum() {
            return giveawayNum;
        }

        public List<GiveawayListDTO> getGiveawayList() {
            return giveawayList;
        }

        public String getTip() {
            return tip;
        }

        public void setGiveawayNum(Integer giveawayNum) {
            this.giveawayNum = giveawayNum;
        }

        public void setGiveawayList(List<GiveawayListDTO> giveawayList) {
            this.giveawayList = giveawayList;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public static class GiveawayListDTO implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("image")
            private String image;
            @SerializedName("name_zh")
            private String nameZh;
            /**
             * price is kept as text: a JSON number such as 12.5 is stored as "12.5", and
             * arithmetic needs parsing first, so non-numeric text fails at that parse rather than
             * during Gson mapping.
             */
            @SerializedName("price")
            private String price;
            /**
             * sizeNames and sizeNamesAdult are filled independently from two keys, and either may
             * be null when its key is absent.
             */
            @SerializedName("size_names")
            private List<String> sizeNames;
            @SerializedName("size_names_adult")
            private List<String> sizeNamesAdult;
            /**
             * isChild is a primitive int, so an absent key leaves it at 0, and a stored 0 cannot
             * be told apart from a missing value.
             */
            @SerializedName("is_child")
            private int isChild;
            @SerializedName("base_image_url")
            private String baseImageUrl;
            @SerializedName("images_url")
            private List<String> imagesUrl;
            @SerializedName("image_url")
            private String imageUrl;
            @SerializedName("images_url_array")
            private List<String> imagesUrlArray;
            @SerializedName("model")
            private String model;
            /**
             * goodsclass_ids maps to a single String, so a JSON array under that key makes Gson
             * fail with a JsonSyntaxException, while a JSON number is kept as its text.
             */
            @SerializedName("goodsclass_ids")
            private String goodsclassIds;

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
             * The getter exposes the list as List<?>, so its elements come back typed as Object
             * and need a cast to String before use.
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
