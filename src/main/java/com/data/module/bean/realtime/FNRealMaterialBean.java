/*
 * Gson maps the material-list response into a list of DataDTO articles, each with a title, a
 * subtitle, an image and a content_url. All types are Serializable.
 */
package com.data.module.bean.realtime;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 素材列表的返回
 */
public class FNRealMaterialBean implements Serializable {

    @SerializedName("content")
    private ContentDTO content;

    public ContentDTO getContent() {
        return content;
    }

    public static class ContentDTO implements Serializable {

        /**
         * Null when "data" is missing and empty for an empty array, so check for null before
         * iterating.
         */
        @SerializedName("data")
        private List<DataDTO> data;

        public List<DataDTO> getData() {
            return data;
        }

        /**
         * 素材文章：content_url 为文章网页
         */
        public static class DataDTO implements Serializable {

            @SerializedName("title")
            private String title;
            /**
             * SerializedName maps the snake_case keys small_title and content_url onto camelCase
             * fields. Renaming a field is harmless, but changing an annotation value breaks its
             * mapping.
             */
            @SerializedName("small_title")
            private String smallTitle;
            @SerializedName("image")
            private String image;
            @SerializedName("content_url")
            private String contentUrl;

            public String getTitle() {
                return title;
            }

            public String getSmallTitle() {
                return smallTitle;
            }

            public String getImage() {
                return image;
            }

            public String getContentUrl() {
                return contentUrl;
            }
        }
    }
}
