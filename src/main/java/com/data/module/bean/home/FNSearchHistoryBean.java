/*
 * Gson maps the content array to a list of entries, each holding one search keyword read from the
 * key_word key.
 */
package com.data.module.bean.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索历史的返回
 */
public class FNSearchHistoryBean implements Serializable {

    @SerializedName("content")
    private List<ContentDTO> content;

    public List<ContentDTO> getContent() {
        return content;
    }

    public static class ContentDTO implements Serializable {

        @SerializedName("key_word")
        private String keyWord;

        public String getKeyWord() {
            return keyWord;
        }
    }
}
