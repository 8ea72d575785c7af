/*
 * Event carrying the recalculated totals of the confirm-order page, together with giveaway data
 * returned by the server's price quote. Every field is written through its own setter, and
 * getNumber and getList read count and shopBagList. The nested GiveawayListDTO describes one
 * giveaway item: its id, name, price, images and size lists.
 */
package com.common.module.util.eventbus;

import com.common.module.bean.FNShopBagEntity;

import java.util.List;

/**
 * 确认订单页数量变化后的合计：金额、件数、积分、商品，以及服务器报价带回的赠品、赠品数和提示。
 */
public class FNOrderPriceCountEvent {

    /**
     * The total amount is a double, while each giveaway's price below is a String.
     */
    private double price;
    private int count;
    private int integral;
    private List<FNShopBagEntity> shopBagList;
    /**
     * Null until setGiveawayList is called; a receiver has to handle that case.
     */
    private List<GiveawayListDTO> giveawayList;
    /**
     * Boxed Integer, so null can mean that no giveaway count was sent, unlike the primitive count,
     * which is 0 by default.
     */
    private Integer giveawayNum;
    private String tip;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Returns the value passed to setCount; the getter and setter names differ.
     */
    public int getNumber() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    /**
     * Returns the list passed to setShopBagList; the same list object is stored and returned.
     */
    public List<FNShopBagEntity> getList() {
        return shopBagList;
    }

    public void setShopBagList(List<FNShopBagEntity> shopBagList) {
        this.shopBagList = shopBagList;
    }

    public List<GiveawayListDTO> getGiveawayList() {
        return giveawayList;
    }

    public void setGiveawayList(List<GiveawayListDTO> giveawayList) {
        this.giveawayList = giveawayList;
    }

    public Integer getGiveawayNum() {
        return giveawayNum;
    }

    public void setGiveawayNum(Integer giveawayNum) {
        this.giveawayNum = giveawayNum;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * 一件赠品。
     */
    public static class GiveawayListDTO {

        /**
         * Boxed, so it reads null when the server sends no id.
         */
        private Integer id;
        private String baseImageUrl;
        private String goodsclassIds;
        private String image;
        private String imageUrl;
        private String nameZh;
        /**
         * A String, unlike the outer double total, so a receiver must parse it before doing any
         * arithmetic.
         */
        private String price;
        /**
         * Separate from sizeNamesAdult; each list is null until its own setter is called.
         */
        private List<String> sizeNames;
        private List<String> sizeNamesAdult;
        /**
         * Primitive int, so it reads 0 when never set, whereas id reads null.
         */
        private int isChild;
        /**
         * Held apart from the single image and imageUrl fields above; each is set through its own
         * setter.
         */
        private List<String> imagesUrlArray;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getBaseImageUrl() {
            return baseImageUrl;
        }

        public void setBaseImageUrl(String baseImageUrl) {
            this.baseImageUrl = baseImageUrl;
        }

        public String getGoodsclassIds() {
            return goodsclassIds;
        }

        public void setGoodsclassIds(String goodsclassIds) {
            this.goodsclassIds = goodsclassIds;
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

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getNameZh() {
            return nameZh;
        }

        public void setNameZh(String nameZh) {
            this.nameZh = nameZh;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<String> getSizeNames() {
            return sizeNames;
        }

        public void setSizeNames(List<String> sizeNames) {
            this.sizeNames = sizeNames;
        }

        public List<String> getSizeNamesAdult() {
            return sizeNamesAdult;
        }

        public void setSizeNamesAdult(List<String> sizeNamesAdult) {
            this.sizeNamesAdult = sizeNamesAdult;
        }

        public int getIsChild() {
            return isChild;
        }

        public void setIsChild(int isChild) {
            this.isChild = isChild;
        }

        public List<String> getImagesUrlArray() {
            return imagesUrlArray;
        }

        public void setImagesUrlArray(List<String> imagesUrlArray) {
            this.imagesUrlArray = imagesUrlArray;
        }
    }
}
