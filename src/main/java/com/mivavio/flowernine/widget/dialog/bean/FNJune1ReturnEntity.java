/*
 * Holds the same fields, JSON keys and accessors as FNJune1Entity but as a separate type, so
 * neither can be passed where the other is expected and converting means copying each field. Gson
 * fills it from JSON; size, number and check carry no annotation and use their Java names as keys.
 * Serializable lets it and its string lists go through Java serialization.
 */
package com.mivavio.flowernine.widget.dialog.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FNJune1ReturnEntity implements Serializable {
    private int id;
    private String title;
    private String imageUrl;
    private String price;
    private String linePrice;
    /**
     * These three lists stay null, not empty, when their keys are missing from the JSON, so check
     * for null before iterating.
     */
    @SerializedName("images_url_array")
    private List<String> imagesUrlArray;
    @SerializedName("size_names")
    private List<String> sizeNames;
    @SerializedName("size_names_adult")
    private List<String> sizeNamesAdult;
    /**
     * is_child must arrive as a JSON number; a boolean value here would make Gson's parse of the
     * whole record fail.
     */
    @SerializedName("is_child")
    private int isChild;
    /**
     * size, number and check start as null, 0 and false until a setter or a matching JSON key
     * assigns them.
     */
    private String size;
    private int number;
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
