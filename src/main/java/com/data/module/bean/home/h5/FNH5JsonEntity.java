/*
 * Plain holder, with no Gson annotations, for a token, a version, a phone, and three video values:
 * an id, a progress number and a code. If it is serialized with Gson, the JSON keys are the field
 * names themselves, so renaming a field changes the output.
 */
package com.data.module.bean.home.h5;

public class FNH5JsonEntity {

    private String token;
    private String version;
    private int videoId;
    /**
     * These three ints default to 0 on a new instance, so a caller that never sets them sends 0,
     * and 0 cannot be told apart from a deliberate zero.
     */
    private int progressNum;
    private int videoCode;
    private String phone;

    public String getPhone() {
        return phone;
    }

    public int getProgressNum() {
        return progressNum;
    }

    public String getToken() {
        return token;
    }

    public String getVersion() {
        return version;
    }

    public int getVideoCode() {
        return videoCode;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProgressNum(int progressNum) {
        this.progressNum = progressNum;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVideoCode(int videoCode) {
        this.videoCode = videoCode;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
