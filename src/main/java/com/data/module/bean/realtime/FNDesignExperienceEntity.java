/*
 * Holds one row of the design-experience list. Its fields mirror
 * FNDesignExperienceBean.ContentDTO.DataDTO, plus a type tag and a list of BannerDTO entries.
 * Unlike the response beans, it has no Gson annotations and is not Serializable, and it is filled
 * entirely through its setters. The nested BannerDTO mirrors
 * FNDesignExperienceBean.ContentDTO.BannerDTO field for field, with param likewise a String.
 */
package com.data.module.bean.realtime;

import java.util.List;

/**
 * 设计心得列表的一行：type 1 图片，2 视频，3 横幅（banner 为横幅条目）
 */
public class FNDesignExperienceEntity {

    /**
     * A primitive, so a new row reads 0 until setType is called, which matches none of the
     * documented row types.
     */
    private int type;
    /**
     * Boxed, so a field that was never set stays null, and unboxing it throws
     * NullPointerException.
     */
    private Integer id;
    private Integer act;
    /**
     * An Integer here but a String in the nested BannerDTO, matching the two response item types.
     */
    private Integer param;
    private Integer goodsId;
    private String title;
    private String title2;
    private String designer;
    private String experien;
    private String attachfile;
    private String attachfileUrl;
    private String smallImage;
    private String smallImageUrl;
    private String image;
    private String imageUrl;
    /**
     * Null until setBanner is called.
     */
    private List<BannerDTO> banner;

    public int getType() {
        return type;
    }

    /**
     * Accepts any int, with no check against the row types.
     */
    public void setType(int type) {
        this.type = type;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getAct() {
        return act;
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

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getDesigner() {
        return designer;
    }

    public void setDesigner(String designer) {
        this.designer = designer;
    }

    public String getExperien() {
        return experien;
    }

    public void setExperien(String experien) {
        this.experien = experien;
    }

    public void setAttachfile(String attachfile) {
        this.attachfile = attachfile;
    }

    public String getAttachfileUrl() {
        return attachfileUrl;
    }

    public void setAttachfileUrl(String attachfileUrl) {
        this.attachfileUrl = attachfileUrl;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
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

    public List<BannerDTO> getBanner() {
        return banner;
    }

    /**
     * The reference itself is stored, so later changes to the passed list show through getBanner.
     */
    public void setBanner(List<BannerDTO> banner) {
        this.banner = banner;
    }

    /**
     * A mutable holder for one banner item. Its title, titleSub, explain, image, refreshtimeText,
     * price and position fields can be written through setters, but this class offers no getters
     * for them.
     */
    public static class BannerDTO {

        private Integer id;
        private Integer act;
        private String param;
        private String title;
        private String titleSub;
        private String explain;
        private String attachfile;
        private String attachfileUrl;
        private String image;
        private String imageUrl;
        private String refreshtimeText;
        private String price;
        private String position;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getAct() {
            return act;
        }

        public void setAct(Integer act) {
            this.act = act;
        }

        public String getParam() {
            return param;
        }

        /**
         * Stored as text, so a numeric parameter keeps whatever formatting the caller passes.
         */
        public void setParam(String param) {
            this.param = param;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleSub(String titleSub) {
            this.titleSub = titleSub;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getAttachfile() {
            return attachfile;
        }

        public void setAttachfile(String attachfile) {
            this.attachfile = attachfile;
        }

        public String getAttachfileUrl() {
            return attachfileUrl;
        }

        public void setAttachfileUrl(String attachfileUrl) {
            this.attachfileUrl = attachfileUrl;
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

        public void setRefreshtimeText(String refreshtimeText) {
            this.refreshtimeText = refreshtimeText;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
