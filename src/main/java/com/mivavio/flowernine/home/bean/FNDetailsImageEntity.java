/*
 * Holds an image URL with its width and height, which stay 0 until set; the fields are public, so
 * they can also be changed without the setters.
 */
package com.mivavio.flowernine.home.bean;

public class FNDetailsImageEntity {

    public String imageUrl;
    public int width = 0;
    public int height = 0;

    public int getHeight() {
        return height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
