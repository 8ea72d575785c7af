package com.common.module.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Cart line item filled by Gson and passed around as Serializable. The implicit no-argument
 * constructor runs during parsing, so field initializers act as defaults for keys absent from the
 * JSON.
 */
public class FNShopBagEntity implements Serializable {

    /**
     * Boxed Integer fields stay null when their key is missing; unboxing one, for example int n =
     * getNum(), then throws NullPointerException.
     */
    public Integer shopId;
    public Integer shopType;
    public Integer typeId;
    public String name;
    public double price;
    public Integer status ;
    public String imageUrl;
    public String specName;
    public Integer num;
    public String sku;
    public Integer maxNum ;
    public Integer stock ;
    public Integer count ;
    public Integer storeId ;
    public String title ;
    public String subtitle ;
    public Integer minNum ;
    /**
     * Gson fills a wildcard list with its own types: objects become maps and every JSON number
     * becomes a Double.
     */
    public List<?> tags ;
    public String spec;
    /**
     * Stays 2 unless the JSON carries a "payType" key.
     */
    public int payType = 2;
    @SerializedName("parts_list")
    public List<PartsListDTO> partsList;

    /**
     * Defaults to false; changed by setSelected, or by a "selected" key if the JSON has one.
     */
    public boolean selected = false;

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setPartsList(List<PartsListDTO> partsList) {
        this.partsList = partsList;
    }

    public void setShopType(Integer shopType) {
        this.shopType = shopType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTags(List<?> tags) {
        this.tags = tags;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setMaxNum(Integer maxNum) {
        this.maxNum = maxNum;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public int getPayType() {
        return payType;
    }

    public Integer getShopId() {
        return shopId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getName() {
        return name;
    }

    public Integer getNum() {
        return num;
    }

    public Integer getStatus() {
        return status;
    }

    public List<PartsListDTO> getPartsList() {
        return partsList;
    }

    public double getPrice() {
        return price;
    }

    public String getSku() {
        return sku;
    }

    public Integer getMaxNum() {
        return maxNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMinNum(Integer minNum) {
        this.minNum = minNum;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    /**
     * Must stay Serializable because partsList is serialized with the entity; a non-serializable
     * element makes Java serialization throw NotSerializableException. Field names differ from the
     * JSON keys (partId is "id", weight is "weigh"), so fields can be renamed but the annotation
     * values must match the payload. price is a String here, unlike the entity's double.
     */
    public static class PartsListDTO implements Serializable{
        /**
         * id
         */
        @SerializedName("id")
        public int partId;
        /**
         * name
         */
        @SerializedName("name")
        public String partName;
        /**
         * image
         */
        @SerializedName("image")
        public String image;

        /**
         * image_url
         */
        @SerializedName("image_url")
        public String imageUrl;//image_url
        /**
         * price
         */
        @SerializedName("price")
        public String price;
        /**
         * weigh
         */
        @SerializedName("weigh")
        public int weight;
        /**
         * group_name
         */
        @SerializedName("group_name")
        public String groupName;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setPartId(int partId) {
            this.partId = partId;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

}
