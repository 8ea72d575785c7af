/*
 * Holds one product record with its title, prices, images and size name lists, filled from JSON by
 * Gson, plus size, number and check fields that setters or matching keys assign. It implements
 * Serializable, so an instance and its lists can go through Java serialization. Fields without
 * @SerializedName use their Java names as JSON keys under Gson's default naming.
 */
package com.mivavio.flowernine.widget.dialog.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FNJune1Entity implements Serializable {
    private int id;
    private String title;
    private String imageUrl;
    private String price;
    private String linePrice;
    /**
     * Gson reads these snake_case keys into the camelCase fields, so changing an annotation value
     * breaks mapping from the incoming JSON, while renaming the Java field does not.
     */
    @SerializedName("images_url_array")
    private List<String> imagesUrlArray;
    @SerializedName("size_names")
    private List<String> sizeNames;
    @SerializedName("size_names_adult")
    private List<String> sizeNamesAdult;
    /**
     * Kept as an int rather than a boolean, so callers compare it to numbers; it is 0 when the key
     * is missing.
     */
    @SerializedName("is_child")
    private int isChild;
    private String size;
    private int number;
    /**
     * No annotation, so Gson reads and writes this flag under the key check by default; it starts
     * false.
     */
    private boolean check;
    public int getId() {
        return id;
    }
    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImagesUrlArray() {
        return imagesUrlArray;
    }

    public int getIsChild() {
        return isChild;
    }

    public String getLinePrice() {
        return linePrice;
    }

    public int getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getSize() {
        return size;
    }

    public List<String> getSizeNames() {
        return sizeNames;
    }

    public List<String> getSizeNamesAdult() {
        return sizeNamesAdult;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagesUrlArray(List<String> imagesUrlArray) {
        this.imagesUrlArray = imagesUrlArray;
    }

    public void setIsChild(int isChild) {
        this.isChild = isChild;
    }

    public void setLinePrice(String linePrice) {
        this.linePrice = linePrice;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSizeNames(List<String> sizeNames) {
        this.sizeNames = sizeNames;
    }

    public void setSizeNamesAdult(List<String> sizeNamesAdult) {
        this.sizeNamesAdult = sizeNamesAdult;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
