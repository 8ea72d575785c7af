/*
 * Holds one Gson-mapped reply whose content is a single Integer, not a nested object; each field
 * binds by @SerializedName to the JSON key of the same spelling, and a key missing from the JSON
 * leaves its field null.
 */
package com.data.module.bean.mine.address;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FNAddressBean implements Serializable {

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;
    /**
     * Unboxing content or code while it is null throws NullPointerException, so check for null
     * before comparing either with an int.
     */
    @SerializedName("content")
    private Integer content;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public Integer getContent() {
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

    public void setContent(Integer content) {
        this.content = content;
    }
}
