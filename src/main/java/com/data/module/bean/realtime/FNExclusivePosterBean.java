/*
 * Gson maps the exclusive-poster response into a list of DataBean entries. Each entry is an image
 * address plus a check flag that a screen can toggle through setCheck. All types are Serializable.
 */
package com.data.module.bean.realtime;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 专属海报的返回
 */
public class FNExclusivePosterBean implements Serializable {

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

            @SerializedName("image_url")
            private String image_url;
            /**
             * A primitive boolean, so it is false when the JSON omits "check". setCheck changes
             * only this entry, so keeping a single selection means the caller must clear the
             * others.
             */
            @SerializedName("check")
            private boolean check;

            public String getImage_url() {
                return image_url;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
