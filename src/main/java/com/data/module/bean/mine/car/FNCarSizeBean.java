/*
 * Maps a Gson reply whose content wraps a single list, size_names, read through
 * ContentDTO.getSizeNames.
 */
package com.data.module.bean.mine.car;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FNCarSizeBean implements Serializable {

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;
    @SerializedName("content")
    private ContentDTO content;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public ContentDTO getContent() {
        return content;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setContent(ContentDTO content) {
        this.content = content;
    }

    public static class ContentDTO implements Serializable {
        /**
         * sizeNames is null when content or its size_names key is missing and empty for an empty
         * JSON array, so getContent and getSizeNames both need null checks before listing entries;
         * a JSON number inside the array is stored as its text.
         */
        @SerializedName("size_names")
        private List<String> sizeNames;

        public List<String> getSizeNames() {
            return sizeNames;
        }

        public void setSizeNames(List<String> sizeNames) {
            this.sizeNames = sizeNames;
        }
    }
}
