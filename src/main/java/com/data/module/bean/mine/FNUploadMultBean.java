/*
 * Gson maps the multi-upload response. There "content" is an object whose "pics" array becomes a
 * list of strings, one per uploaded picture.
 */
package com.data.module.bean.mine;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 多张上传的返回：pics 为各图片地址
 */
public class FNUploadMultBean implements Serializable {

    @SerializedName("content")
    private ContentDTO content;

    public ContentDTO getContent() {
        return content;
    }

    public static class ContentDTO implements Serializable {

        /**
         * Null when "pics" is missing, so check it before iterating.
         */
        @SerializedName("pics")
        private List<String> pics;

        public List<String> getPics() {
            return pics;
        }
    }
}
