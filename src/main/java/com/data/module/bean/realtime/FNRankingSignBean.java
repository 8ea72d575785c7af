/*
 * Gson maps the signing-ranking response into a list of DataBean entries. Each entry has a type
 * number, a title, a like count and an image address. All types are Serializable.
 */
package com.data.module.bean.realtime;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 签约榜的返回
 */
public class FNRankingSignBean implements Serializable {

    @SerializedName("content")
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {

        @SerializedName("data")
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            /**
             * A boxed Integer, so it is null when missing, and using it in a switch then throws
             * NullPointerException.
             */
            @SerializedName("type")
            private Integer type;
            @SerializedName("title")
            private String title;
            /**
             * The like count is a String, so it shows exactly as sent. It must be parsed before
             * any numeric sorting or arithmetic.
             */
            @SerializedName("like_number")
            private String like_number;
            @SerializedName("image_url")
            private String image_url;

            public Integer getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getLike_number() {
                return like_number;
            }

            public String getImage_url() {
                return image_url;
            }
        }
    }
}
