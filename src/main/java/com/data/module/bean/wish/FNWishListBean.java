/*
 * Gson model of the wish list response: content holds a data array, and each element is one wished
 * item with its ids, name, price, points and image. Gson fills the values and code reads them
 * through getters. The boxed Integer fields stay null when their key is absent, so callers that
 * unbox them must check first.
 */
package com.data.module.bean.wish;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 愿望单的返回
 */
public class FNWishListBean implements Serializable {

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
         * 愿望单条目：price 为空时按积分 jifen 显示
         */
        public static class DataDTO implements Serializable {

            @SerializedName("id")
            private Integer id;
            @SerializedName("act")
            private Integer act;
            @SerializedName("param")
            private Integer param;
            @SerializedName("name")
            private String name;
            /**
             * price is a String, so an absent key gives null while an empty value gives empty
             * text, and the two cases differ.
             */
            @SerializedName("price")
            private String price;
            @SerializedName("jifen")
            private Integer jifen;
            /**
             * Here the Java name is camelCase while the JSON key stays image_url, and the
             * annotation does the mapping.
             */
            @SerializedName("image_url")
            private String imageUrl;

            public Integer getId() {
                return id;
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

            public String getPrice() {
                return price;
            }

            public Integer getJifen() {
                return jifen;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
