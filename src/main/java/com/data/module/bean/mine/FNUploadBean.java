/*
 * Gson maps the single-upload response, where "content" is a plain string rather than an object as
 * in the other beans.
 */
package com.data.module.bean.mine;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 单张上传的返回：content 为图片地址
 */
public class FNUploadBean implements Serializable {

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}
