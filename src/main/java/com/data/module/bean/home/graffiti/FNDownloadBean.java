/*
 * Gson turns the response's "content" array into a list of ContentDTO entries. Each entry holds
 * the server's fields plus two mutable fields, tip and checked, which screens change through
 * setters. Every type is Serializable, so the list can be passed on whole.
 */
package com.data.module.bean.home.graffiti;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 涂鸦款式列表的返回
 */
public class FNDownloadBean implements Serializable {

    /**
     * Null when the key is absent, and an empty list when the JSON array is empty.
     */
    @SerializedName("content")
    private List<ContentDTO> content;

    public List<ContentDTO> getContent() {
        return content;
    }

    /**
     * 涂鸦款式；tip 与 checked 是页面上的选择状态
     */
    public static class ContentDTO implements Serializable {

        @SerializedName("id")
        private Integer id;
        @SerializedName("title")
        private String title;
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("tip")
        private String tip;
        /**
         * A primitive, so it reads false when the JSON omits it, which is the unselected starting
         * state.
         */
        @SerializedName("checked")
        private boolean checked;

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTip() {
            return tip;
        }

        /**
         * Only tip and checked have setters, so only the page state can change after parsing.
         */
        public void setTip(String tip) {
            this.tip = tip;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
