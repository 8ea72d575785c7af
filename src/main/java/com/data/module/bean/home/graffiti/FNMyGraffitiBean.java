/*
 * Maps a paged list response from JSON through Gson, with an outer envelope of code, msg and time
 * wrapping a ContentDTO page that holds a list of DataDTO items. Gson fills each field from the
 * key named in its @SerializedName, so the annotation string has to match the payload, while the
 * Java field name can change freely. Every type in the tree implements Serializable, so a parsed
 * response or a single item can go through Java serialization as a whole. Nothing here parses or
 * validates the values; all classes are plain holders with getters and setters.
 */
package com.data.module.bean.home.graffiti;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Every field here is a boxed or reference type, so a key missing from the payload leaves null.
 * Unboxing getCode() into an int on such a response throws NullPointerException.
 */
public class FNMyGraffitiBean implements Serializable {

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

    /**
     * The paging counters are boxed Integers and are null when absent. For example, currentPage 2
     * with lastPage 3 means one more page exists, and callers comparing them must guard against
     * null first.
     */
    public static class ContentDTO implements Serializable {

        @SerializedName("current_page")
        private Integer currentPage;
        @SerializedName("last_page")
        private Integer lastPage;
        @SerializedName("per_page")
        private Integer perPage;
        @SerializedName("total")
        private Integer total;
        /**
         * A missing or null "data" key leaves this null rather than an empty list, so loops over
         * getData() need a null check.
         */
        @SerializedName("data")
        private List<DataDTO> data;

        public Integer getCurrentPage() {
            return currentPage;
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

        public List<DataDTO> getData() {
            return data;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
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

        public void setData(List<DataDTO> data) {
            this.data = data;
        }

        /**
         * One entry of the page. Besides the mapped keys it holds the check flag, which the
         * payload is not expected to supply.
         */
        public static class DataDTO implements Serializable {

            @SerializedName("customtailor_val")
            private CustomtailorValDTO customtailorVal;
            @SerializedName("id")
            private Integer id;
            @SerializedName("image")
            private String image;
            @SerializedName("image_url")
            private String imageUrl;
            /**
             * Typed as Object, so Gson stores whatever JSON shape arrives: a String, a Double for
             * any number, a map for an object, or a list for an array. Callers must test the
             * runtime type before casting.
             */
            @SerializedName("act")
            private Object act;
            @SerializedName("param")
            private String param;
            /**
             * The wildcard element type leaves Gson to choose element types itself, in the same
             * way as for act, so elements come back as strings, Doubles, maps or lists.
             */
            @SerializedName("custom_status_array")
            private List<?> customStatusArray;
            private boolean check;

            public CustomtailorValDTO getCustomtailorVal() {
                return customtailorVal;
            }

            public Integer getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public Object getAct() {
                return act;
            }

            public String getParam() {
                return param;
            }

            public List<?> getCustomStatusArray() {
                return customStatusArray;
            }

            public void setCustomtailorVal(CustomtailorValDTO customtailorVal) {
                this.customtailorVal = customtailorVal;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setAct(Object act) {
                this.act = act;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public void setCustomStatusArray(List<?> customStatusArray) {
                this.customStatusArray = customStatusArray;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            /**
             * Nested pair of size and mold strings taken from the "customtailor_val" object. If
             * that object is absent, getCustomtailorVal() returns null instead of an instance with
             * null fields.
             */
            public static class CustomtailorValDTO implements Serializable {

                @SerializedName("size")
                private String size;
                @SerializedName("mold")
                private String mold;

                public String getSize() {
                    return size;
                }

                public String getMold() {
                    return mold;
                }

                public void setSize(String size) {
                    this.size = size;
                }

                public void setMold(String mold) {
                    this.mold = mold;
                }
            }
        }
    }
}
