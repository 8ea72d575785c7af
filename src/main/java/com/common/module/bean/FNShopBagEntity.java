/*
 * Holds one shop bag row as a Serializable bean that Gson fills from server JSON and that screens
 * read and write through plain accessors or through the public fields directly. Gson matches each
 * field by its own name unless @SerializedName gives the JSON key, as with parts_list and every
 * key in PartsListDTO. No accessor checks, converts or derives a value except getAct, which falls
 * back from act to goodsType, so what is read back is exactly what was last stored.
 */
package com.common.module.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every field of a row, so each stored value, including the list
 * elements, must itself be serializable or writing the row fails.
 */
public class FNShopBagEntity implements Serializable {

    /**
     * Boxed Integer fields such as this one stay null when the JSON has no matching key, so
     * unboxing them into an int without a null check throws a NullPointerException.
     */
    public Integer shopId;
    public Integer shopType;
    public Integer typeId;
    public String name;
    /**
     * price is a primitive double and reads 0.0 when no value was given, unlike
     * PartsListDTO.price, which is kept as a String.
     */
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
     * The list elements have no declared type, so any code that reads tags has to check or cast
     * each element itself.
     */
    public List<?> tags ;
    public String spec;
    /**
     * payType starts at 2 for a row made with new and keeps that value until setPayType or a
     * direct field write changes it.
     */
    public int payType = 2;
    /**
     * The JSON key parts_list fills this list; without that key it stays null rather than empty,
     * so loops over getPartsList need a null check.
     */
    @SerializedName("parts_list")
    public List<PartsListDTO> partsList;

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

    /*
     * A shop bag row as the cart list, the confirm-order screen and the "buy now" paths use it:
     * the cart row id, the goods it holds, its type (2 is bought with points), act and param (what
     * a tap on it opens), pictures, points per piece, the housekeeper choice (1 yes, 2 no) and the
     * server fields the cart list carries along. count is the quantity and spec the size.
     */
    public Integer id;
    public Integer goodsId;
    public Integer goodsType;
    public Integer act;
    public Integer param;
    public String image;
    public String bgImageUrl;
    public Integer integral;
    /**
     * housekeeper is a primitive int, so it reads 0 until set, which is neither the 1 nor the 2
     * choice.
     */
    public int housekeeper;
    public Integer personalstyleId;
    public Integer goodsStatus;
    public String goodsspecsIds;
    /**
     * Like tags, shuxings holds untyped elements, and readers must check or cast each one.
     */
    public List<?> shuxings;
    public String competitionType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * What a tap on the row opens; a row made on a details page ("buy now") carries no act of its
     * own and gives its goods type (FNIdUtils.TYPE_*), which is the same kind of value.
     */
    public Integer getAct() {
        // For example, with act null and goodsType 3 this returns 3; with act 7 it returns 7
        // whatever goodsType holds; with both null it returns null, so callers that unbox the
        // result must check for null first.
        return act != null ? act : goodsType;
    }

    public void setAct(Integer act) {
        this.act = act;
    }

    public Integer getParam() {
        return param;
    }

    public void setParam(Integer param) {
        this.param = param;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public Integer getIntegral() {
        return integral;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

    /**
     * Returns 0 for a row where neither setHousekeeper nor the JSON ever supplied a value.
     */
    public int getHousekeeper() {
        return housekeeper;
    }

    public void setHousekeeper(int housekeeper) {
        this.housekeeper = housekeeper;
    }

    public Integer getCount() {
        return count;
    }

    public String getSpec() {
        return spec;
    }

    public void setPersonalstyleId(Integer personalstyleId) {
        this.personalstyleId = personalstyleId;
    }

    public void setGoodsStatus(Integer goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public void setGoodsspecsIds(String goodsspecsIds) {
        this.goodsspecsIds = goodsspecsIds;
    }

    public void setShuxings(List<?> shuxings) {
        this.shuxings = shuxings;
    }

    public String getCompetitionType() {
        return competitionType;
    }

    public void setCompetitionType(String competitionType) {
        this.competitionType = competitionType;
    }

    /**
     * Implements Serializable because the outer row holds a list of these; a non-empty list of a
     * non-serializable type would make serializing the whole row fail.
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

        /**
         * partId is a primitive int filled from the JSON key id, so it reads 0 when that key is
         * absent.
         */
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

        /**
         * The part price stays text here, so any sum with the row's double price has to parse it
         * first.
         */
        public void setPrice(String price) {
            this.price = price;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

}
