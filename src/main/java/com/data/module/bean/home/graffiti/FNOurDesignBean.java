/*
 * Gson maps the response's "content" array onto a list whose entries each hold one image string
 * under the key "image". Both types are Serializable.
 */
package com.data.module.bean.home.graffiti;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * “我们的设计”图片列表的返回
 */
public class FNOurDesignBean implements Serializable {

    @SerializedName("content")
    private List<ContentDTO> content;

    public List<ContentDTO> getContent() {
        return content;
    }

    public static class ContentDTO implements Serializable {

        /**
         * Null for an entry whose JSON lacks "image".
         */
        @SerializedName("image")
        private String image;

        public String getImage() {
            return image;
        }
    }
}
