/*
 * Mirrors a JSON reply whose payload describes one item with price, colour, size, image and option
 * fields, and lets Gson build the whole object tree in one parse. Gson matches each JSON key to
 * the field carrying the same @SerializedName string, so renaming a Java field is harmless while
 * editing an annotation string silently stops that key from binding. The outer class holds the
 * result envelope and one ContentDTO, and ContentDTO holds scalars, string lists and a list of
 * PartsDTO groups, each pairing a key with a list of option entries. The accessors only read or
 * replace stored references, and every class implements Serializable so a decoded tree can be
 * passed on through Java serialization.
 */
package com.data.module.bean.home.details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Keys in the reply with no matching annotated field are ignored, and fields whose keys are
 * missing keep their defaults, so a partial reply still parses without error.
 */
public class FNOrdinaryDetailsBean implements Serializable {

    /**
     * Boxed, so a reply without "code" leaves null; comparing getCode() with an int through == or
     * a switch unboxes it and throws NullPointerException in that case.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    /**
     * Kept as the text sent; Gson also accepts a JSON number here and stores its digits, e.g. 42
     * becomes "42".
     */
    @SerializedName("time")
    private String time;
    /**
     * Decoded as a single object: if the reply sends an array or a plain string under "content",
     * Gson throws JsonSyntaxException and the whole parse fails, not just this field.
     */
    @SerializedName("content")
    private ContentDTO content;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public ContentDTO getContent() {
        return content;
    }

    /**
     * Setters store what they get without checks or copies, so a bean built by hand stays exactly
     * as filled and unset parts read back as null.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setContent(ContentDTO content) {
        this.content = content;
    }

    /**
     * Payload object; Gson binds by key, not by declaration order, so param sitting above its
     * accessors and the other fields behaves like any other field.
     */
    public static class ContentDTO implements Serializable{

        /**
         * Boxed Integer like most numbers here: JSON 3 and the quoted "3" both decode to 3, while
         * 2.5 makes the parse fail with a JsonSyntaxException.
         */
        @SerializedName("param")
        private Integer param;

        public Integer getParam() {
            return param;
        }

        public void setParam(Integer param) {
            this.param = param;
        }

        @SerializedName("id")
        private Integer id;
        @SerializedName("status")
        private Integer status;
        @SerializedName("name")
        private String name;
        @SerializedName("model")
        private String model;
        /**
         * The annotation is what links snake_case keys such as "image_url" to camelCase fields;
         * Gson's default naming would otherwise look for a key spelled "imageUrl".
         */
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("goods_id")
        private Integer goodsId;
        @SerializedName("style")
        private String style;
        @SerializedName("type")
        private Integer type;
        @SerializedName("color")
        private String color;
        @SerializedName("size")
        private String size;
        /**
         * Price is held as text, so no rounding happens during parsing; a JSON number 19.9 is
         * stored as "19.9", and any arithmetic needs an explicit parse that throws
         * NumberFormatException on empty or non-numeric text.
         */
        @SerializedName("price")
        private String price;
        @SerializedName("content_size")
        private String contentSize;
        @SerializedName("contents")
        private String contents;
        @SerializedName("contents_text")
        private String contentsText;
        @SerializedName("act")
        private Integer act;
        @SerializedName("size_names_title")
        private String sizeNamesTitle;
        /**
         * Primitive int, unlike the boxed flags around it: a missing "is_child" key leaves 0, and
         * a JSON null also leaves 0 because Gson does not write null into a primitive field, so 0
         * cannot be told apart from absence.
         */
        @SerializedName("is_child")
        private int isChild;
        @SerializedName("is_wish")
        private Integer isWish;
        @SerializedName("size_names_adult_title")
        private String sizeNamesAdultTitle;
        @SerializedName("payment_method")
        private Integer paymentMethod;
        @SerializedName("content_size_text")
        private String contentSizeText;
        @SerializedName("jifen")
        private Integer jifen;
        @SerializedName("personalstyle_id")
        private Integer personalstyleId;
        /**
         * A single string rather than a list; a JSON array under this key fails the parse, while a
         * bare number is accepted as its text.
         */
        @SerializedName("goodsclass_ids")
        private String goodsclassIds;
        @SerializedName("giveawayImg")
        private String giveawayImg;
        @SerializedName("is_add")
        private Integer isAdd;
        @SerializedName("is_show")
        private Integer isShow;
        /**
         * Gson fills List fields with an ArrayList; a missing key leaves null and an empty JSON
         * array leaves an empty list, so callers must handle both before indexing, e.g. get(0) on
         * the empty case throws IndexOutOfBoundsException.
         */
        @SerializedName("images")
        private List<String> images;
        /**
         * Each array element is decoded as a PartsDTO, whose own value list is typed by its
         * generic argument.
         */
        @SerializedName("parts")
        private List<PartsDTO> parts;
        @SerializedName("size_names")
        private List<String> sizeNames;
        @SerializedName("color_name")
        private List<String> colorName;
        @SerializedName("size_names_adult")
        private List<String> sizeNamesAdult;
        @SerializedName("style_name")
        private List<String> styleName;
        @SerializedName("content_zh_images")
        private List<String> contentZhImages;
        @SerializedName("content_size_images")
        private List<String> contentSizeImages;

        public Integer getId() {
            return id;
        }

        public Integer getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getModel() {
            return model;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Integer getGoodsId() {
            return goodsId;
        }

        public String getStyle() {
            return style;
        }

        public Integer getType() {
            return type;
        }

        public String getColor() {
            return color;
        }

        public String getSize() {
            return size;
        }

        public String getPrice() {
            return price;
        }

        public String getContentSize() {
            return contentSize;
        }

        public String getContents() {
            return contents;
        }

        public String getContentsText() {
            return contentsText;
        }

        public Integer getAct() {
            return act;
        }

        public String getSizeNamesTitle() {
            return sizeNamesTitle;
        }

        /**
         * Returns the primitive directly, so this getter never throws, unlike unboxing the Integer
         * getters when their key was missing.
         */
        public int getIsChild() {
            return isChild;
        }

        public Integer getIsWish() {
            return isWish;
        }

        public String getSizeNamesAdultTitle() {
            return sizeNamesAdultTitle;
        }

        public Integer getPaymentMethod() {
            return paymentMethod;
        }

        public String getContentSizeText() {
            return contentSizeText;
        }

        public Integer getJifen() {
            return jifen;
        }

        public Integer getPersonalstyleId() {
            return personalstyleId;
        }

        public String getGoodsclassIds() {
            return goodsclassIds;
        }

        public String getGiveawayImg() {
            return giveawayImg;
        }

        public Integer getIsAdd() {
            return isAdd;
        }

        public Integer getIsShow() {
            return isShow;
        }

        public List<String> getImages() {
            return images;
        }

        /**
         * Returns the stored list itself, so adding or removing through it changes this bean's
         * parts for every other holder of the bean.
         */
        public List<PartsDTO> getParts() {
            return parts;
        }

        public List<String> getSizeNames() {
            return sizeNames;
        }

        public List<String> getColorName() {
            return colorName;
        }

        public List<String> getSizeNamesAdult() {
            return sizeNamesAdult;
        }

        public List<String> getStyleName() {
            return styleName;
        }

        public List<String> getContentZhImages() {
            return contentZhImages;
        }

        public List<String> getContentSizeImages() {
            return contentSizeImages;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setGoodsId(Integer goodsId) {
            this.goodsId = goodsId;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setContentSize(String contentSize) {
            this.contentSize = contentSize;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public void setContentsText(String contentsText) {
            this.contentsText = contentsText;
        }

        public void setAct(Integer act) {
            this.act = act;
        }

        public void setSizeNamesTitle(String sizeNamesTitle) {
            this.sizeNamesTitle = sizeNamesTitle;
        }

        public void setIsChild(int isChild) {
            this.isChild = isChild;
        }

        public void setIsWish(Integer isWish) {
            this.isWish = isWish;
        }

        public void setSizeNamesAdultTitle(String sizeNamesAdultTitle) {
            this.sizeNamesAdultTitle = sizeNamesAdultTitle;
        }

        public void setPaymentMethod(Integer paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public void setContentSizeText(String contentSizeText) {
            this.contentSizeText = contentSizeText;
        }

        public void setJifen(Integer jifen) {
            this.jifen = jifen;
        }

        public void setPersonalstyleId(Integer personalstyleId) {
            this.personalstyleId = personalstyleId;
        }

        public void setGoodsclassIds(String goodsclassIds) {
            this.goodsclassIds = goodsclassIds;
        }

        public void setGiveawayImg(String giveawayImg) {
            this.giveawayImg = giveawayImg;
        }

        public void setIsAdd(Integer isAdd) {
            this.isAdd = isAdd;
        }

        public void setIsShow(Integer isShow) {
            this.isShow = isShow;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * through getImages().
         */
        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setParts(List<PartsDTO> parts) {
            this.parts = parts;
        }

        public void setSizeNames(List<String> sizeNames) {
            this.sizeNames = sizeNames;
        }

        public void setColorName(List<String> colorName) {
            this.colorName = colorName;
        }

        public void setSizeNamesAdult(List<String> sizeNamesAdult) {
            this.sizeNamesAdult = sizeNamesAdult;
        }

        public void setStyleName(List<String> styleName) {
            this.styleName = styleName;
        }

        public void setContentZhImages(List<String> contentZhImages) {
            this.contentZhImages = contentZhImages;
        }

        public void setContentSizeImages(List<String> contentSizeImages) {
            this.contentSizeImages = contentSizeImages;
        }

        /**
         * Groups option entries under one key string; Gson builds one instance per element of the
         * "parts" array.
         */
        public static class PartsDTO implements Serializable{

            @SerializedName("key")
            private String key;
            /**
             * Elements are built as FNDetailsBean.ContentDTO.PartsDTO.ValueDTO, the type named in
             * the generic argument, so readers of getValue() receive that class's instances.
             */
            @SerializedName("value")
            private List<FNDetailsBean.ContentDTO.PartsDTO.ValueDTO> value;

            public String getKey() {
                return key;
            }

            public List<FNDetailsBean.ContentDTO.PartsDTO.ValueDTO> getValue() {
                return value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(List<FNDetailsBean.ContentDTO.PartsDTO.ValueDTO> value) {
                this.value = value;
            }

            public static class ValueDTO implements Serializable{

                /**
                 * Primitive id: 0 when "id" is missing or null in the entry.
                 */
                @SerializedName("id")
                private int id;
                @SerializedName("group_name")
                private String groupName;
                @SerializedName("name")
                private String name;
                @SerializedName("image")
                private String image;
                /**
                 * Text, as with the item price; a JSON number such as 5 arrives as "5".
                 */
                @SerializedName("price")
                private String price;
                @SerializedName("weigh")
                private String weigh;
                /**
                 * Boxed 32-bit int: a JSON value above 2147483647 cannot fit, and Gson throws
                 * during parsing, which aborts the whole reply rather than this entry alone.
                 */
                @SerializedName("createtime")
                private Integer createtime;
                @SerializedName("updatetime")
                private Integer updatetime;
                @SerializedName("image_url")
                private String imageUrl;

                public int getId() {
                    return id;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }

                public String getPrice() {
                    return price;
                }

                public String getWeigh() {
                    return weigh;
                }

                public Integer getCreatetime() {
                    return createtime;
                }

                public Integer getUpdatetime() {
                    return updatetime;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setWeigh(String weigh) {
                    this.weigh = weigh;
                }

                public void setCreatetime(Integer createtime) {
                    this.createtime = createtime;
                }

                public void setUpdatetime(Integer updatetime) {
                    this.updatetime = updatetime;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }
            }
        }
    }
}
