/*
 * Gson maps the response's content key onto the single field and leaves it null when the key is
 * absent.
 */
package com.data.module.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 背景图接口的返回：content 为图片地址
 */
public class FNPhotoBean implements Serializable {

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}
