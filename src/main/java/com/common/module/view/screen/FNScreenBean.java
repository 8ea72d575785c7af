/*
 * Holds one selectable chip. FNScreenAdapter fills id, content, type and checked from a source
 * value, and FNScreenItemAdapter colours and labels a chip from checked and content. getSelectTab
 * reads content, type and id of the checked one. The image, text and status fields are plain
 * get/set storage with no logic here.
 */
package com.common.module.view.screen;

public class FNScreenBean {

    private int id;
    private String content;
    private String type;
    /**
     * Drives the chip's selected colours. FNScreenAdapter's click handler flips it, then resubmits
     * the list so the chip redraws.
     */
    private boolean checked;

    private String mappingImage;
    private String mappingImageurl;

    private String imageUpload;
    private String imageUrl;

    private String valueText;
    private int madeStatus;

    public FNScreenBean() {

    }

    /**
     * Leaves type null; FNScreenData builds all its items this way.
     */
    public FNScreenBean(int id, String content, boolean checked) {
        this.id = id;
        this.content = content;
        this.checked = checked;
    }

    public FNScreenBean(int id, String content, String type, boolean checked) {
        this.id = id;
        this.content = content;
        this.type = type;
        this.checked = checked;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getImageUpload() {
        return imageUpload;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMadeStatus() {
        return madeStatus;
    }

    public String getMappingImage() {
        return mappingImage;
    }

    public String getMappingImageurl() {
        return mappingImageurl;
    }

    public String getType() {
        return type;
    }

    public String getValueText() {
        return valueText;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUpload(String imageUpload) {
        this.imageUpload = imageUpload;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMadeStatus(int madeStatus) {
        this.madeStatus = madeStatus;
    }

    public void setMappingImage(String mappingImage) {
        this.mappingImage = mappingImage;
    }

    public void setMappingImageurl(String mappingImageurl) {
        this.mappingImageurl = mappingImageurl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }
}
