/*
 * Gson-mapped response holding a code, msg and time around one ContentDTO object with six values:
 * consume_need, jifen, level, level_next, userhome_member_id and yue. Content must be a single
 * JSON object here, and an array fails the parse. The fields are plain storage with no checks
 * between them.
 */
package com.data.module.bean.mine;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FNIntegralBean implements Serializable {

    /**
     * Boxed; null when code is absent, and unboxing it to int then throws NullPointerException.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("content")
    private ContentDTO content;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;

    public Integer getCode() {
        return code;
    }

    public ContentDTO getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setContent(ContentDTO content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static class ContentDTO  implements Serializable {

        /**
         * All five numbers are boxed Integers, so each is null when its key is missing; assigning
         * one to an int unboxes it and throws NullPointerException.
         */
        @SerializedName("consume_need")
        private Integer consumeNeed;
        @SerializedName("jifen")
        private Integer jifen;
        @SerializedName("level")
        private Integer level;
        /**
         * Nothing here checks levelNext against level; both are stored exactly as sent.
         */
        @SerializedName("level_next")
        private Integer levelNext;
        @SerializedName("userhome_member_id")
        private Integer userhomeMemberId;
        /**
         * Text, so a value sent as "10.50" keeps that form; callers must parse it before computing
         * with it.
         */
        @SerializedName("yue")
        private String yue;

        public Integer getConsumeNeed() {
            return consumeNeed;
        }

        public Integer getJifen() {
            return jifen;
        }

        public Integer getLevel() {
            return level;
        }

        public Integer getLevelNext() {
            return levelNext;
        }

        public Integer getUserhomeMemberId() {
            return userhomeMemberId;
        }

        public String getYue() {
            return yue;
        }

        public void setConsumeNeed(Integer consumeNeed) {
            this.consumeNeed = consumeNeed;
        }

        public void setJifen(Integer jifen) {
            this.jifen = jifen;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public void setLevelNext(Integer levelNext) {
            this.levelNext = levelNext;
        }

        public void setUserhomeMemberId(Integer userhomeMemberId) {
            this.userhomeMemberId = userhomeMemberId;
        }

        public void setYue(String yue) {
            this.yue = yue;
        }
    }
}
