/*
 * Unwraps the splash response as content, then kaiping, then list; each entry gives an image
 * address, an act number, a text param and a title, bound by the annotated keys.
 */
package com.data.module.bean.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 开屏活动（banner 位置 kaiping）的返回
 */
public class FNSlpshActivitiesBean implements Serializable {

    @SerializedName("content")
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {

        /**
         * Null when the response lacks this key, so callers should check it before reaching the
         * list.
         */
        @SerializedName("kaiping")
        private KaipingBean kaiping;

        public KaipingBean getKaiping() {
            return kaiping;
        }

        public static class KaipingBean implements Serializable {

            @SerializedName("list")
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {

                @SerializedName("image_url")
                private String image_url;
                /**
                 * A primitive int, unlike the Integer act in the recommendation entries, so a
                 * missing key reads as 0 instead of null.
                 */
                @SerializedName("act")
                private int act;
                @SerializedName("param")
                private String param;
                @SerializedName("title")
                private String title;

                public String getImage_url() {
                    return image_url;
                }

                public int getAct() {
                    return act;
                }

                public String getParam() {
                    return param;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
