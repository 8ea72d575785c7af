/*
 * Gson model of the ranking response, nested as content, then paihangbang, then list, with each
 * level matched by its @SerializedName key. Gson fills the fields, and code only reads them
 * through getters. Any level missing from the JSON stays null.
 */
package com.data.module.bean.realtime;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 排行榜的返回
 */
public class FNRealRankingBean implements Serializable {

    @SerializedName("content")
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {

        @SerializedName("paihangbang")
        private PaihangbangBean paihangbang;

        public PaihangbangBean getPaihangbang() {
            return paihangbang;
        }

        public static class PaihangbangBean implements Serializable {

            /**
             * Null when the JSON has no list key, so readers check it before iterating.
             */
            @SerializedName("list")
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {

                @SerializedName("title")
                private String title;
                /**
                 * The Java field keeps the snake_case key as its name, and so does the getter
                 * getImage_url.
                 */
                @SerializedName("image_url")
                private String image_url;

                public String getTitle() {
                    return title;
                }

                public String getImage_url() {
                    return image_url;
                }
            }
        }
    }
}
