/*
 * Carries one order line: product title, image, price, count, size, points and several status
 * codes, read and written through plain getters and setters. Unlike the other bean classes here it
 * does not implement Serializable, so Java serialization of it throws NotSerializableException.
 * Three fields are boxed Integer and can be null, while the int fields start at 0 apart from
 * housekeeper.
 */
package com.mivavio.flowernine.widget.dialog.bean;

import java.util.List;

public class FNOrderDetailsEntity {
    private int id;
    private String title;
    private String imageUrl;
    private String price;
    private int number;
    private int act;
    private String params;
    private String size;
    private String bgImageUrl;
    private int type;
    private int integral;
    /**
     * Boxed, so null here means no value was set; unboxing it into an int throws
     * NullPointerException.
     */
    private Integer customStatus;
    /**
     * Null until set; the getter hands out the stored list itself, so changes made through it show
     * up in this object.
     */
    private List<String> customStatusArray;

    /**
     * The initializer gives 0 to objects made with new, but setGraffitiAuditStatus(null) still
     * replaces it, so the getter can return null.
     */
    private Integer graffitiAuditStatus = 0; //涂鸦定制特制字段 赋默认值0
    private String goodsId;
    //管家标识
    private int housekeeper = 2; // 赋默认值2
    //支付方式
    private Integer paymentMethodUser;

    public int getAct() {
        return act;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public Integer getCustomStatus() {
        return customStatus;
    }

    public List<String> getCustomStatusArray() {
        return customStatusArray;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public Integer getGraffitiAuditStatus() {
        return graffitiAuditStatus;
    }

    /**
     * Returns 2 until setHousekeeper changes it, because the field is initialized to 2 rather than
     * 0.
     */
    public int getHousekeeper() {
        return housekeeper;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIntegral() {
        return integral;
    }

    public int getNumber() {
        return number;
    }

    public String getParams() {
        return params;
    }

    /**
     * Returns null until setPaymentMethodUser is called, since the field has no initializer; check
     * before assigning it to an int.
     */
    public Integer getPaymentMethodUser() {
        return paymentMethodUser;
    }

    public String getPrice() {
        return price;
    }

    public String getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public void setCustomStatus(Integer customStatus) {
        this.customStatus = customStatus;
    }

    public void setCustomStatusArray(List<String> customStatusArray) {
        this.customStatusArray = customStatusArray;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGraffitiAuditStatus(Integer graffitiAuditStatus) {
        this.graffitiAuditStatus = graffitiAuditStatus;
    }

    public void setHousekeeper(int housekeeper) {
        this.housekeeper = housekeeper;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setPaymentMethodUser(Integer paymentMethodUser) {
        this.paymentMethodUser = paymentMethodUser;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
