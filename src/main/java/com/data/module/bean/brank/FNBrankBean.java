/*
 * Maps a goods-list response as content, then a data list of entries; Gson fills each field from
 * the JSON key named in its annotation.
 */
package com.data.module.bean.brank;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表（搜索、品牌、积分商城、推荐）的返回
 */
public class FNBrankBean implements Serializable {

    @SerializedName("content")
    private ContentDTO content;

    public ContentDTO getContent() {
        return content;
    }

    public static class ContentDTO implements Serializable {

        @SerializedName("data")
        private List<DataDTO> data;

        public List<DataDTO> getData() {
            return data;
        }

        /**
         * 商品/品牌条目：isShow 为 1 时打开商品详情，否则按 act 跳转，param 为目标id
         */
        public static class DataDTO implements Serializable {

            /**
             * The numeric fields are Integer, so a key missing from the JSON leaves null rather
             * than 0, and unboxing such a value, as in a comparison with 1, throws
             * NullPointerException.
             */
            @SerializedName("is_show")
            private Integer isShow;
            @SerializedName("act")
            private Integer act;
            @SerializedName("param")
            private Integer param;
            @SerializedName("name")
            private String name;
            @SerializedName("image")
            private String image;
            /**
             * The price arrives as text and is kept as given, with no numeric parsing.
             */
            @SerializedName("price")
            private String price;
            @SerializedName("jifen")
            private Integer jifen;

            public Integer getIsShow() {
                return isShow;
            }

            public Integer getAct() {
                return act;
            }

            public Integer getParam() {
                return param;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }

            public Integer getJifen() {
                return jifen;
            }
        }
    }
}
