/*
 * Gson maps the exclusive-customization response into a list of DataBean entries, each holding
 * only an image address under "image_url". Every type is Serializable.
 */
package com.data.module.bean.realtime;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 专属定制的返回
 */
public class FNRealExclusiveBean implements Serializable {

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
             * Null for an entry whose JSON lacks image_url. Gson ignores any other keys in the
             * entry.
             */
            @SerializedName("image_url")
            private String image_url;

            public String getImage_url() {
                return image_url;
            }
        }
    }
}
