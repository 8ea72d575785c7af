/*
 * Gson-mapped response whose content is an array of groups, each a key string with a list of
 * ValueDTO records, in the same two-level shape as FNExchangeRecordBean but with different record
 * fields. Callers iterate content, then the value list of each group. Group and record order
 * follow the JSON arrays, and equal keys are not merged. Each @SerializedName string is the wire
 * key, so changing it breaks the mapping while renaming the Java field does not.
 */
package com.data.module.bean.mine;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FNTracksBean implements Serializable {

    /**
     * Boxed; null when absent, and unboxing it then throws NullPointerException.
     */
    @SerializedName("code")
    private Integer code;
    /**
     * Needs a JSON array; an object under content makes Gson fail with JsonSyntaxException.
     */
    @SerializedName("content")
    private List<ContentDTO> content;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;

    public Integer getCode() {
        return code;
    }

    public List<ContentDTO> getContent() {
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

    public void setContent(List<ContentDTO> content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Distinct from the ContentDTO types in the other beans despite the shared name, so the import
     * must name FNTracksBean.
     */
    public static class ContentDTO  implements Serializable {

        @SerializedName("key")
        private String key;
        /**
         * Null when the value key is absent and empty for []; check both before iterating.
         */
        @SerializedName("value")
        private List<ValueDTO> value;

        public String getKey() {
            return key;
        }

        public List<ValueDTO> getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(List<ValueDTO> value) {
            this.value = value;
        }

        public static class ValueDTO  implements Serializable{

            /**
             * act and param are Strings here but Integers in the ValueDTO of FNExchangeRecordBean;
             * a JSON number 5 arrives as "5", so shared code must convert between the two.
             */
            @SerializedName("act")
            private String act;
            /**
             * Text, so any JSON number or string is accepted as it is, with no numeric check.
             */
            @SerializedName("createtime")
            private String createtime;
            @SerializedName("day")
            private String day;
            @SerializedName("id")
            private Integer id;
            @SerializedName("image")
            private String image;
            /**
             * Boxed Integer: null when jifen is absent, and a fractional value such as 1.5 fails
             * the parse with JsonSyntaxException.
             */
            @SerializedName("jifen")
            private Integer jifen;
            @SerializedName("name")
            private String name;
            @SerializedName("other")
            private String other;
            @SerializedName("param")
            private String param;
            /**
             * Text, so "9.90" keeps its trailing zero; arithmetic needs parsing first.
             */
            @SerializedName("price")
            private String price;
            /**
             * Boxed; null when status is absent.
             */
            @SerializedName("status")
            private Integer status;
            @SerializedName("userhome_id")
            private Integer userhomeId;

            public String getAct() {
                return act;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getDay() {
                return day;
            }

            public Integer getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public Integer getJifen() {
                return jifen;
            }

            public String getName() {
                return name;
            }

            public String getOther() {
                return other;
            }

            public String getParam() {
                return param;
            }

            public String getPrice() {
                return price;
            }

            public Integer getStatus() {
                return status;
            }

            public Integer getUserhomeId() {
                return userhomeId;
            }

            public void setAct(String act) {
                this.act = act;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setJifen(Integer jifen) {
                this.jifen = jifen;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOther(String other) {
                this.other = other;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public void setUserhomeId(Integer userhomeId) {
                this.userhomeId = userhomeId;
            }
        }
    }
}
