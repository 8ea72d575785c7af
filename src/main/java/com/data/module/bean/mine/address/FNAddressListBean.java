/*
 * Maps a paged list reply from JSON through Gson: the outer envelope carries code, msg and time,
 * content carries page counters, and data holds one DataDTO per entry. Gson fills all three levels
 * in one pass. The getters return the stored references without copying, so a list taken from
 * getData is the same one content holds. Every class implements Serializable, so the whole tree
 * can go through Java serialization while the list implementation is serializable, as the
 * ArrayList Gson builds by default is.
 */
package com.data.module.bean.mine.address;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FNAddressListBean implements Serializable {
    /**
     * DEFAULT_ID is a static compile-time constant equal to 1; Gson skips static fields by default
     * and Java serialization does not write them, so it never appears in the mapped or serialized
     * data.
     */
    public static final int DEFAULT_ID = 1;

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;
    /**
     * content is null when the reply has no content key or sends JSON null, so callers need a null
     * check before reaching currentPage or data.
     */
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
         * The four counters are boxed Integers: a missing key leaves null, and == compares
         * references, which only match for cached values from -128 to 127, so a currentPage of 200
         * and a lastPage of 200 can compare false under == while equals returns true.
         */
        @SerializedName("current_page")
        private Integer currentPage;
        /**
         * data is null when its key is absent and an empty list for an empty JSON array, so both
         * cases need handling before iterating.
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

        public static class DataDTO implements Serializable {
            @SerializedName("userhome_id")
            private Integer userhomeId;
            @SerializedName("id")
            private Integer id;
            @SerializedName("mobile")
            private String mobile;
            @SerializedName("sheng")
            private String sheng;
            @SerializedName("shi")
            private String shi;
            @SerializedName("qu")
            private String qu;
            @SerializedName("xingming")
            private String xingming;
            @SerializedName("address")
            private String address;
            @SerializedName("default")
            private Integer defaultX;

            public Integer getUserhomeId() {
                return userhomeId;
            }

            public Integer getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public String getSheng() {
                return sheng;
            }

            public String getShi() {
                return shi;
            }

            public String getQu() {
                return qu;
            }

            public String getXingming() {
                return xingming;
            }

            public String getAddress() {
                return address;
            }

            public Integer getDefaultX() {
                return defaultX;
            }

            public void setUserhomeId(Integer userhomeId) {
                this.userhomeId = userhomeId;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setSheng(String sheng) {
                this.sheng = sheng;
            }

            public void setShi(String shi) {
                this.shi = shi;
            }

            public void setQu(String qu) {
                this.qu = qu;
            }

            public void setXingming(String xingming) {
                this.xingming = xingming;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setDefaultX(Integer defaultX) {
                this.defaultX = defaultX;
            }
        }
    }
}
