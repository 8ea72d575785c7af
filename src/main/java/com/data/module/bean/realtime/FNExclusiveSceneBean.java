/*
 * Gson maps the exclusive-scene response into a list of DataBean entries. Each entry has an action
 * code, its parameter, a title and an image address. Every type is Serializable.
 */
package com.data.module.bean.realtime;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 专属场景的返回
 */
public class FNExclusiveSceneBean implements Serializable {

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

        /**
         * act 为 "6" 时 param 是网页地址
         */
        public static class DataBean implements Serializable {

            /**
             * A String here, unlike the Integer act in FNRealBannerBean. The value "6" is
             * therefore matched as text, for example with "6".equals(act), which also copes with a
             * null act.
             */
            @SerializedName("act")
            private String act;
            /**
             * Its meaning depends on act and it is read as plain text, so any URL check is left to
             * the caller.
             */
            @SerializedName("param")
            private String param;
            @SerializedName("title")
            private String title;
            @SerializedName("image_url")
            private String image_url;

            public String getAct() {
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
        }
    }
}
