/*
 * Holds one carousel page as an id and an image address fixed at construction, since there are no
 * setters.
 */
package com.common.module.view.viewpager;

/**
 * 轮播里的一页：id 为点击时回报的编号，imageUrl 为显示的图片。
 */
public class PagerEntity {

    private int id;
    private String imageUrl;

    public PagerEntity(int id, String imageUrl) {
        this.id = id;
        this.imageUrl = imageUrl;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
