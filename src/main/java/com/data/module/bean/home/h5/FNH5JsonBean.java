/*
 * Holds one flat JSON message mapped by Gson, whose int type is meant to be compared with the
 * START_URL, START_CHAT and START_SHARE codes. The other fields carry the data such a message may
 * need: a url, title, subtitle and image; product attributes such as size, style, mold, dimensions
 * and price; a video id and url; an image list with an index; quantity, unit and total prices; and
 * order identifiers. Any field absent from the payload keeps its Java default, so the reader must
 * tell a real value apart from an absent one.
 */
package com.data.module.bean.home.h5;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FNH5JsonBean implements Serializable {
    /**
     * These are plain int codes, so the sender must use the same numbers, 0, 1 and 2, in its
     * "type" key for a match.
     */
    public static final int START_URL = 0;
    public static final int START_CHAT = 1;
    public static final int START_SHARE = 2;

    /**
     * Starts at -1, so a payload without "type" matches none of the START_ codes. The initializer
     * holds because the class has a no-argument constructor, which Gson calls before it fills the
     * fields present.
     */
    @SerializedName("type")
    private int type = -1;
    @SerializedName("url")
    private String url;
    @SerializedName("act")
    private String act;
    @SerializedName("btn")
    private String btn;
    @SerializedName("param")
    private String param;
    @SerializedName("title")
    private String title;
    /**
     * The key styles are mixed: subTitle, videoId, videoUrl, totalPrice and unitPrice are
     * camelCase, while goodsclass_id, order_id, personalsuccess_id and competition_type are
     * snake_case. Each annotation must match the sender's spelling exactly.
     */
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("img")
    private String img;

    /**
     * id, width, height, price, videoId, index, num and personalsuccessId are primitive ints, so
     * an absent key reads as 0 and cannot be told apart from a real zero.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("goodsclass_id")
    private String goodsclassId;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("size")
    private String size;
    @SerializedName("style")
    private String style;
    @SerializedName("mold")
    private String mold;
    /**
     * This is an int, unlike the Double unit and total prices, so Gson rejects a fractional value
     * such as 12.5 here with a parse error for the whole message.
     */
    @SerializedName("price")
    private int price;

    @SerializedName("videoId")
    private int videoId;
    @SerializedName("videoUrl")
    private String videoUrl;

    @SerializedName("index")
    private int index;

    /**
     * Null when "imgs" is absent. The index field is a separate int and is not checked against
     * this list's size.
     */
    @SerializedName("imgs")
    private List<String> imgs;

    @SerializedName("num")
    private int num;
    /**
     * These are boxed Doubles, so absence gives null rather than 0.0, and unboxing them into
     * double arithmetic needs a null check first.
     */
    @SerializedName("totalPrice")
    private Double totalPrice;
    @SerializedName("unitPrice")
    private Double unitPrice;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("personalsuccess_id")
    private int personalsuccessId;

    @SerializedName("competition_type")
    private String competitionType;

    public String getAct() {
        return act;
    }

    public String getBtn() {
        return btn;
    }

    public String getCompetitionType() {
        return competitionType;
    }

    public String getGoodsclassId() {
        return goodsclassId;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public int getIndex() {
        return index;
    }

    public String getMold() {
        return mold;
    }

    public int getNum() {
        return num;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getParam() {
        return param;
    }

    public int getPersonalsuccessId() {
        return personalsuccessId;
    }

    public int getPrice() {
        return price;
    }

    public String getSize() {
        return size;
    }

    public String getStyle() {
        return style;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public int getType() {
        return type;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public String getUrl() {
        return url;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public void setCompetitionType(String competitionType) {
        this.competitionType = competitionType;
    }

    public void setGoodsclassId(String goodsclassId) {
        this.goodsclassId = goodsclassId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMold(String mold) {
        this.mold = mold;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPersonalsuccessId(int personalsuccessId) {
        this.personalsuccessId = personalsuccessId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
