/*
 * Gson-mapped response for a paged list: ContentDTO carries the paging counters current_page,
 * last_page, per_page and total, plus one page of DataDTO rows. Callers read content, then data,
 * then the text fields of each row. No field here computes or checks paging, and every value is
 * stored as received.
 */
package com.data.module.bean.mine;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FNRecentPointsBean implements Serializable {

    /**
     * Boxed; null when absent, and unboxing it then throws NullPointerException.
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
         * Stored as sent; nothing checks currentPage against lastPage or data.size() against
         * perPage, so callers must not assume they agree.
         */
        @SerializedName("current_page")
        private Integer currentPage;
        /**
         * Null when the data key is absent and empty for []; handle both before iterating.
         */
        @SerializedName("data")
        private List<DataDTO> data;
        @SerializedName("last_page")
        private Integer lastPage;
        @SerializedName("per_page")
        private Integer perPage;
        @SerializedName("total")
        private Integer total;

        public Integer getCurrentPage() {
            return currentPage;
        }

        public List<DataDTO> getData() {
            return data;
        }

        public Integer getLastPage() {
            return lastPage;
        }

        public Integer getPerPage() {
            return perPage;
        }

        public Integer getTotal() {
            return total;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        public void setData(List<DataDTO> data) {
            this.data = data;
        }

        public void setLastPage(Integer lastPage) {
            this.lastPage = lastPage;
        }

        public void setPerPage(Integer perPage) {
            this.perPage = perPage;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public static class DataDTO  implements Serializable {

            /**
             * createtime and day are both plain text here, unlike the Integer createtime in
             * FNExchangeRecordBean, so no numeric conversion happens.
             */
            @SerializedName("createtime")
            private String createtime;
            @SerializedName("day")
            private String day;
            /**
             * Text, though FNIntegralBean holds jifen as an Integer; a JSON number 10 arrives here
             * as "10", and callers parsing it must handle non-numeric text.
             */
            @SerializedName("jifen")
            private String jifen;
            @SerializedName("title")
            private String title;
            /**
             * Boxed; null when type is absent, so a switch on it unboxes and throws
             * NullPointerException.
             */
            @SerializedName("type")
            private Integer type;

            public String getCreatetime() {
                return createtime;
            }

            public String getDay() {
                return day;
            }

            public String getJifen() {
                return jifen;
            }

            public String getTitle() {
                return title;
            }

            public Integer getType() {
                return type;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setJifen(String jifen) {
                this.jifen = jifen;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(Integer type) {
                this.type = type;
            }
        }
    }
}
