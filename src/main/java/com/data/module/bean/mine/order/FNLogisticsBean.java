/*
 * Gson maps the logistics response into one ContentDTO. It holds the recipient details, the
 * waybill number and a list of DataDTO track entries, and each entry pairs a time string with a
 * description. Every type is Serializable.
 */
package com.data.module.bean.mine.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 物流信息的返回
 */
public class FNLogisticsBean implements Serializable {

    @SerializedName("content")
    private ContentDTO content;

    public ContentDTO getContent() {
        return content;
    }

    /**
     * 收件人、地址、运单号与物流轨迹
     */
    public static class ContentDTO implements Serializable {

        @SerializedName("name")
        private String name;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("address")
        private String address;
        /**
         * As a String this keeps any leading zeros or letters of the waybill number exactly as
         * sent.
         */
        @SerializedName("num")
        private String num;
        /**
         * The order follows the JSON array, since the bean does no sorting by time. It is null
         * when "data" is missing.
         */
        @SerializedName("data")
        private List<DataDTO> data;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getNum() {
            return num;
        }

        public List<DataDTO> getData() {
            return data;
        }

        public static class DataDTO implements Serializable {

            /**
             * A raw string from the server, which nothing here parses as a date.
             */
            @SerializedName("time")
            private String time;
            @SerializedName("context")
            private String context;

            public String getTime() {
                return time;
            }

            public String getContext() {
                return context;
            }
        }
    }
}
