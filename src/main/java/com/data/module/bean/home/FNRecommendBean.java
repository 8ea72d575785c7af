/*
 * Unwraps the recommendation response through three levels, content, then tuijian, then list,
 * before reaching the entries, following the JSON nesting that Gson binds by the annotated keys.
 */
package com.data.module.bean.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐商品（banner 位置 tuijian）的返回
 */
public class FNRecommendBean implements Serializable {

    @SerializedName("content")
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {

        /**
         * A response without this key leaves it null, so getTuijian() needs a check before
         * getList() is called on it.
         */
        @SerializedName("tuijian")
        private TuijianBean tuijian;

        public TuijianBean getTuijian() {
            return tuijian;
        }

        public static class TuijianBean implements Serializable {

            @SerializedName("list")
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {

                /**
                 * Here param is text while act is a nullable Integer, unlike the goods-list
                 * entries, where param is an Integer too.
                 */
                @SerializedName("act")
                private Integer act;
                @SerializedName("param")
                private String param;
                @SerializedName("title")
                private String title;
                /**
                 * The field keeps the JSON key's underscore, so its getter is getImage_url.
                 */
                @SerializedName("image_url")
                private String image_url;
                @SerializedName("price")
                private String price;

                public Integer getAct() {
                    return act;
                }

                public String getParam() {
                    return param;
                }

                public String getTitle() {
                    return title;
                }

                public String getImage_url() {
                    return image_url;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
