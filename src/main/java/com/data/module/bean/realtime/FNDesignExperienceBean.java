/*
 * Gson maps the design-experience response into a ContentDTO with two lists: "data" becomes
 * DataDTO items and "banner" becomes BannerDTO items. Both item types are read only through
 * getters, so the parsed bean is a read-only snapshot of one response. Every nested type
 * implements Serializable, because Java serialization of the outer object fails with
 * NotSerializableException if any object it reaches does not. FNDesignExperienceEntity has fields
 * that mirror both item types.
 */
package com.data.module.bean.realtime;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 设计心得的返回
 */
public class FNDesignExperienceBean implements Serializable {

    /**
     * Null when the response lacks "content".
     */
    @SerializedName("content")
    private ContentDTO content;

    public ContentDTO getContent() {
        return content;
    }

    public static class ContentDTO implements Serializable {

        /**
         * Each list is null when its key is absent, independently of the other, so each needs its
         * own check.
         */
        @SerializedName("data")
        private List<DataDTO> data;
        @SerializedName("banner")
        private List<BannerDTO> banner;

        public List<DataDTO> getData() {
            return data;
        }

        public List<BannerDTO> getBanner() {
            return banner;
        }

        /**
         * 设计心得：attachfile_url 不为空时是视频，attachfile 为封面
         */
        public static class DataDTO implements Serializable {

            /**
             * The boxed Integer fields are null when their key is missing. A non-numeric JSON
             * value in any of them makes Gson fail to parse the whole response.
             */
            @SerializedName("id")
            private Integer id;
            @SerializedName("act")
            private Integer act;
            /**
             * param is an Integer in DataDTO but a String in BannerDTO, so the same JSON key is
             * read with a different type in each list.
             */
            @SerializedName("param")
            private Integer param;
            @SerializedName("goods_id")
            private Integer goodsId;
            @SerializedName("title")
            private String title;
            @SerializedName("title2")
            private String title2;
            @SerializedName("designer")
            private String designer;
            /**
             * SerializedName keeps the JSON key "experien" exactly. Renaming the Java field is
             * harmless, but changing the annotation value breaks the mapping.
             */
            @SerializedName("experien")
            private String experien;
            @SerializedName("attachfile")
            private String attachfile;
            /**
             * Each file and image comes under two keys, a plain one and one with the _url suffix.
             * The bean stores both as received and does not combine them.
             */
            @SerializedName("attachfile_url")
            private String attachfileUrl;
            @SerializedName("small_image")
            private String smallImage;
            @SerializedName("small_image_url")
            private String smallImageUrl;
            @SerializedName("image")
            private String image;
            @SerializedName("image_url")
            private String imageUrl;

            public Integer getId() {
                return id;
            }

            public Integer getAct() {
                return act;
            }

            public Integer getParam() {
                return param;
            }

            public Integer getGoodsId() {
                return goodsId;
            }

            public String getTitle() {
                return title;
            }

            public String getTitle2() {
                return title2;
            }

            public String getDesigner() {
                return designer;
            }

            public String getExperien() {
                return experien;
            }

            public String getAttachfile() {
                return attachfile;
            }

            public String getAttachfileUrl() {
                return attachfileUrl;
            }

            public String getSmallImage() {
                return smallImage;
            }

            public String getSmallImageUrl() {
                return smallImageUrl;
            }

            public String getImage() {
                return image;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }

        /**
         * 设计心得里的横幅
         */
        public static class BannerDTO implements Serializable {

            /**
             * Stays null when the banner item lacks "id".
             */
            @SerializedName("id")
            private Integer id;
            @SerializedName("act")
            private Integer act;
            /**
             * A String here, unlike DataDTO's Integer param, so a banner parameter may be any
             * text.
             */
            @SerializedName("param")
            private String param;
            @SerializedName("title")
            private String title;
            @SerializedName("title_sub")
            private String titleSub;
            @SerializedName("explain")
            private String explain;
            @SerializedName("attachfile")
            private String attachfile;
            @SerializedName("attachfile_url")
            private String attachfileUrl;
            @SerializedName("image")
            private String image;
            @SerializedName("image_url")
            private String imageUrl;
            /**
             * Kept as display text, which nothing here parses as a time.
             */
            @SerializedName("refreshtime_text")
            private String refreshtimeText;
            /**
             * A String, so it keeps the server's formatting and must be parsed before any
             * arithmetic.
             */
            @SerializedName("price")
            private String price;
            /**
             * A raw string, and no value range is checked here.
             */
            @SerializedName("position")
            private String position;

            public Integer getId() {
                return id;
            }

            public Integer getAct() {
                return act;
            }

            public String getParam() {
                return param;
            }

            public String getTitle() {
                return title;
            }

            public String getTitleSub() {
                return titleSub;
            }

            public String getExplain() {
                return explain;
            }

            public String getAttachfile() {
                return attachfile;
            }

            public String getAttachfileUrl() {
                return attachfileUrl;
            }

            public String getImage() {
                return image;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getRefreshtimeText() {
                return refreshtimeText;
            }

            public String getPrice() {
                return price;
            }

            public String getPosition() {
                return position;
            }
        }
    }
}
