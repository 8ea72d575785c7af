package com.hyphenate.helpdesk.easeui.domain;

import java.io.Serializable;

/**
 * The goods, order or page a customer-service chat is about. The screens build it and hand it to
 * the chat screen as the "detailsData" extra, which shows it as a card above the conversation.
 */
public class FNChatDetailsEntity implements Serializable {

    /**
     * Sent as an intent extra, so every field must stay serializable. id is boxed, so null means
     * not set.
     */
    private Integer id;
    private String title;
    private String subTitle;
    private String imageUrl;
    private String price;
    //商品/活动页面地址
    private String herfUrl;
    //1: 商品, 2: 订单
    private int type = 1;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHerfUrl() {
        return herfUrl;
    }

    public void setHerfUrl(String herfUrl) {
        this.herfUrl = herfUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
