/*
 * Holds the parsed JSON of a detail response: a top-level wrapper with code, msg and time, plus
 * one ContentDTO payload. Gson fills these classes through the @SerializedName keys, descending
 * into nested lists of parts, collar and sleeve options and custom images. Every nested type is
 * static and implements Serializable, so Gson can build each one without an outer instance and the
 * whole object graph can go through Java serialization. The getters and setters only read and
 * replace references and run no checks, so callers must handle nulls and parse the string-typed
 * numbers themselves.
 */
package com.data.module.bean.home.details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FNDetailsBean implements Serializable {

    /**
     * This is a boxed Integer, so it is null when the key is missing or JSON null. Comparing it
     * against an int literal unboxes it and throws NullPointerException in that case.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;
    /**
     * The payload is a single object here, not an array. A response whose "content" is an array
     * makes Gson throw a JsonSyntaxException for the whole parse instead of leaving this field
     * null.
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

    /**
     * Returns the stored reference, which is null when the response had no content. Callers must
     * check it before reading any nested field.
     */
    public ContentDTO getContent() {
        return content;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or
     * removing any field in this class or its nested classes changes that value, and copies
     * serialized before the change will fail to read back.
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
     * The static modifier matters: a non-static inner class would need an outer instance. Because
     * this class is static, Gson can create it and Java serialization can write it on its own.
     */
    public static class ContentDTO implements Serializable{

        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        /**
         * The text form and the plain form of the same key family are kept as two unrelated
         * strings. Nothing here derives one from the other.
         */
        @SerializedName("content_zh_text")
        private String contentZhText;
        @SerializedName("content_zh")
        private String contentZh;
        @SerializedName("content_size_text")
        private String contentSizeText;
        @SerializedName("content_size")
        private String contentSize;
        /**
         * Both image lists are null when the key is absent and empty when the response sends [].
         * Callers should test for both before indexing. Gson fills List fields with ArrayList
         * instances, which keeps the bean serializable.
         */
        @SerializedName("content_size_images")
        private List<String> contentSizeImages;
        @SerializedName("content_zh_images")
        private List<String> contentZhImages;
        /**
         * The bare value and the url variant of the same image are stored side by side. No code
         * here builds one from the other or from baseImageUrl.
         */
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("image")
        private String image;
        /**
         * The "images" key arrives as one String while "images_url" arrives as a list. Any
         * splitting of the string form is left to callers. If the server ever sends an array under
         * "images", Gson fails the whole parse.
         */
        @SerializedName("images")
        private String images;
        @SerializedName("images_url")
        private List<String> imagesUrl;
        @SerializedName("payment_method")
        private Integer paymentMethod;
        /**
         * Each title string is paired with its own name list, one pair for the plain sizes and one
         * for the adult sizes. Nothing ties a title to its list, so either can be present while
         * the other is null.
         */
        @SerializedName("size_names_title")
        private String sizeNamesTitle;
        @SerializedName("size_names")
        private List<String> sizeNames;
        @SerializedName("size_names_adult_title")
        private String sizeNamesAdultTitle;
        @SerializedName("size_names_adult")
        private List<String> sizeNamesAdult;
        /**
         * This is a primitive int, unlike the other flags. It reads as 0 both when the key is
         * missing and when it is JSON null, so a 0 here cannot tell those cases apart from an
         * explicit 0.
         */
        @SerializedName("is_child")
        private int isChild;
        /**
         * The ids stay one raw string. Any splitting into separate ids happens outside this class.
         */
        @SerializedName("goodsclass_ids")
        private String goodsclassIds;
        @SerializedName("base_image_url")
        private String baseImageUrl;
        /**
         * Prices are kept as the strings the server sent, so no rounding happens at parse time.
         * Arithmetic needs an explicit parse, for example new BigDecimal("12.50"), and that parse
         * throws NumberFormatException on an empty or non-numeric string.
         */
        @SerializedName("price")
        private String price;
        @SerializedName("size")
        private String size;
        /**
         * The single color string and the colorName list come from separate keys and are not kept
         * in step with each other.
         */
        @SerializedName("color")
        private String color;
        @SerializedName("color_name")
        private List<String> colorName;
        @SerializedName("personalstyle_id")
        private Integer personalstyleId;
        @SerializedName("goods_id")
        private Integer goodsId;
        /**
         * The score, isWish and act Integers can each be null when the key is missing. Gson
         * rejects fractional values such as 3.5, and values above 2147483647, with a
         * JsonSyntaxException that fails the entire response.
         */
        @SerializedName("score")
        private Integer score;
        @SerializedName("is_wish")
        private Integer isWish;
        @SerializedName("act")
        private Integer act;
        @SerializedName("giveawayImg")
        private String giveawayImg;
        /**
         * The parts, customDress and customImage keys map onto the nested types below. Each stays
         * null when its key is absent, so the screens reading them must null-check every level.
         */
        @SerializedName("parts")
        private List<PartsDTO> parts;
        @SerializedName("custom_dress")
        private CustomDressDTO customDress;
        @SerializedName("custom_image")
        private List<CustomImageDTO> customImage;
        /**
         * Like price, both values are raw strings. The crossed value is stored independently, and
         * no relation to housekeeperPrice is enforced here.
         */
        @SerializedName("housekeeperPrice")
        private String housekeeperPrice;
        @SerializedName("housekeeperPriceCrossed")
        private String housekeeperPriceCrossed;
        /**
         * param is declared last, but Gson matches by key, so field order has no effect on
         * parsing.
         */
        @SerializedName("param")
        private Integer param;

        public Integer getParam() {
            return param;
        }

        public void setParam(Integer param) {
            this.param = param;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContentZhText() {
            return contentZhText;
        }

        public String getContentZh() {
            return contentZh;
        }

        public String getContentSizeText() {
            return contentSizeText;
        }

        public String getContentSize() {
            return contentSize;
        }

        public List<String> getContentSizeImages() {
            return contentSizeImages;
        }

        public List<String> getContentZhImages() {
            return contentZhImages;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getImage() {
            return image;
        }

        public String getImages() {
            return images;
        }

        public List<String> getImagesUrl() {
            return imagesUrl;
        }

        public Integer getPaymentMethod() {
            return paymentMethod;
        }

        public String getSizeNamesTitle() {
            return sizeNamesTitle;
        }

        public List<String> getSizeNames() {
            return sizeNames;
        }

        public String getSizeNamesAdultTitle() {
            return sizeNamesAdultTitle;
        }

        public List<String> getSizeNamesAdult() {
            return sizeNamesAdult;
        }

        /**
         * Returns a primitive and so never returns null, unlike the boxed getters around it.
         */
        public int getIsChild() {
            return isChild;
        }

        public String getGoodsclassIds() {
            return goodsclassIds;
        }

        public String getBaseImageUrl() {
            return baseImageUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getSize() {
            return size;
        }

        public String getColor() {
            return color;
        }

        public List<String> getColorName() {
            return colorName;
        }

        public Integer getPersonalstyleId() {
            return personalstyleId;
        }

        public Integer getGoodsId() {
            return goodsId;
        }

        public Integer getScore() {
            return score;
        }

        /**
         * May return null. Use Objects.equals or a null check rather than == against an int, which
         * would unbox and throw.
         */
        public Integer getIsWish() {
            return isWish;
        }

        public Integer getAct() {
            return act;
        }

        public String getGiveawayImg() {
            return giveawayImg;
        }

        /**
         * Returns the live list rather than a copy. Adding or removing items through it changes
         * this bean's state for every other holder of the same object.
         */
        public List<PartsDTO> getParts() {
            return parts;
        }

        public CustomDressDTO getCustomDress() {
            return customDress;
        }

        public List<CustomImageDTO> getCustomImage() {
            return customImage;
        }

        public String getHousekeeperPrice() {
            return housekeeperPrice;
        }

        public String getHousekeeperPriceCrossed() {
            return housekeeperPriceCrossed;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setContentZhText(String contentZhText) {
            this.contentZhText = contentZhText;
        }

        public void setContentZh(String contentZh) {
            this.contentZh = contentZh;
        }

        public void setContentSizeText(String contentSizeText) {
            this.contentSizeText = contentSizeText;
        }

        public void setContentSize(String contentSize) {
            this.contentSize = contentSize;
        }

        public void setContentSizeImages(List<String> contentSizeImages) {
            this.contentSizeImages = contentSizeImages;
        }

        public void setContentZhImages(List<String> contentZhImages) {
            this.contentZhImages = contentZhImages;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setImagesUrl(List<String> imagesUrl) {
            this.imagesUrl = imagesUrl;
        }

        public void setPaymentMethod(Integer paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public void setSizeNamesTitle(String sizeNamesTitle) {
            this.sizeNamesTitle = sizeNamesTitle;
        }

        public void setSizeNames(List<String> sizeNames) {
            this.sizeNames = sizeNames;
        }

        public void setSizeNamesAdultTitle(String sizeNamesAdultTitle) {
            this.sizeNamesAdultTitle = sizeNamesAdultTitle;
        }

        public void setSizeNamesAdult(List<String> sizeNamesAdult) {
            this.sizeNamesAdult = sizeNamesAdult;
        }

        public void setIsChild(int isChild) {
            this.isChild = isChild;
        }

        public void setGoodsclassIds(String goodsclassIds) {
            this.goodsclassIds = goodsclassIds;
        }

        public void setBaseImageUrl(String baseImageUrl) {
            this.baseImageUrl = baseImageUrl;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setColorName(List<String> colorName) {
            this.colorName = colorName;
        }

        public void setPersonalstyleId(Integer personalstyleId) {
            this.personalstyleId = personalstyleId;
        }

        public void setGoodsId(Integer goodsId) {
            this.goodsId = goodsId;
        }

        public void setScore(Integer score) {
            this.score = score;
        }

        public void setIsWish(Integer isWish) {
            this.isWish = isWish;
        }

        public void setAct(Integer act) {
            this.act = act;
        }

        public void setGiveawayImg(String giveawayImg) {
            this.giveawayImg = giveawayImg;
        }

        public void setParts(List<PartsDTO> parts) {
            this.parts = parts;
        }

        public void setCustomDress(CustomDressDTO customDress) {
            this.customDress = customDress;
        }

        public void setCustomImage(List<CustomImageDTO> customImage) {
            this.customImage = customImage;
        }

        public void setHousekeeperPrice(String housekeeperPrice) {
            this.housekeeperPrice = housekeeperPrice;
        }

        public void setHousekeeperPriceCrossed(String housekeeperPriceCrossed) {
            this.housekeeperPriceCrossed = housekeeperPriceCrossed;
        }

        /**
         * Groups option values under one key string. Each key maps to a list of ValueDTO entries,
         * which is null when "value" is absent.
         */
        public static class PartsDTO implements Serializable{

            @SerializedName("key")
            private String key;
            @SerializedName("value")
            private List<ValueDTO> value;

            public String getKey() {
                return key;
            }

            public List<ValueDTO> getValue() {
                return value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(List<ValueDTO> value) {
                this.value = value;
            }

            /**
             * Describes one selectable value inside a part group. Its id is a primitive int, so a
             * missing id reads as 0.
             */
            public static class ValueDTO implements Serializable{

                @SerializedName("id")
                private int id;
                @SerializedName("name")
                private String name;
                @SerializedName("image")
                private String image;
                @SerializedName("image_url")
                private String imageUrl;
                /**
                 * The price is a raw string, as in ContentDTO, and any sum of part prices must
                 * parse each value first.
                 */
                @SerializedName("price")
                private String price;
                /**
                 * Both timestamps are 32-bit Integers. A value such as 2147483648 cannot fit, and
                 * Gson then throws for the whole response instead of clamping the number.
                 */
                @SerializedName("createtime")
                private Integer createtime;
                @SerializedName("updatetime")
                private Integer updatetime;
                /**
                 * weigh is stored as a string, so sorting by it compares text unless the caller
                 * parses it first. For example, "10" sorts before "9".
                 */
                @SerializedName("weigh")
                private String weigh;
                /**
                 * group_name is carried per value, separately from the enclosing PartsDTO key.
                 */
                @SerializedName("group_name")
                private String groupName;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getPrice() {
                    return price;
                }

                public Integer getCreatetime() {
                    return createtime;
                }

                public Integer getUpdatetime() {
                    return updatetime;
                }

                public String getWeigh() {
                    return weigh;
                }

                public String getGroupName() {
                    return groupName;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setCreatetime(Integer createtime) {
                    this.createtime = createtime;
                }

                public void setUpdatetime(Integer updatetime) {
                    this.updatetime = updatetime;
                }

                public void setWeigh(String weigh) {
                    this.weigh = weigh;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }
            }
        }

        /**
         * Holds the two customizable regions as separate lists. Either list can be null when its
         * key is missing.
         */
        public static class CustomDressDTO implements Serializable {
            @SerializedName("collar")
            private List<CollarDTO> collar;
            @SerializedName("sleeve")
            private List<SleeveDTO> sleeve;

            public List<CollarDTO> getCollar() {
                return collar;
            }

            public List<SleeveDTO> getSleeve() {
                return sleeve;
            }

            public void setCollar(List<CollarDTO> collar) {
                this.collar = collar;
            }

            public void setSleeve(List<SleeveDTO> sleeve) {
                this.sleeve = sleeve;
            }

            /**
             * Has the same keys and field types as SleeveDTO, but the two are distinct classes. A
             * List of one cannot be assigned to the other, and a change to the shared JSON shape
             * has to be made in both.
             */
            public static class CollarDTO implements Serializable {

                @SerializedName("id")
                private Integer id;
                @SerializedName("position")
                private String position;
                /**
                 * The numeric status and its text label arrive as separate keys. No mapping
                 * between them exists in this class.
                 */
                @SerializedName("made_status")
                private Integer madeStatus;
                @SerializedName("made_status_text")
                private String madeStatusText;
                @SerializedName("refreshtime_text")
                private String refreshtimeText;
                @SerializedName("position_text")
                private String positionText;
                @SerializedName("image")
                private String image;
                @SerializedName("image_url")
                private String imageUrl;
                @SerializedName("value")
                private String value;
                @SerializedName("goods_id")
                private Integer goodsId;
                /**
                 * The mapping image and its url form are parallel to image and imageUrl, and each
                 * may be present without the other.
                 */
                @SerializedName("mapping_image")
                private String mappingImage;
                @SerializedName("mapping_image_url")
                private String mappingImageUrl;

                public Integer getId() {
                    return id;
                }

                public String getPosition() {
                    return position;
                }

                public Integer getMadeStatus() {
                    return madeStatus;
                }

                public String getMadeStatusText() {
                    return madeStatusText;
                }

                public String getRefreshtimeText() {
                    return refreshtimeText;
                }

                public String getPositionText() {
                    return positionText;
                }

                public String getImage() {
                    return image;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getValue() {
                    return value;
                }

                public Integer getGoodsId() {
                    return goodsId;
                }

                public String getMappingImage() {
                    return mappingImage;
                }

                public String getMappingImageUrl() {
                    return mappingImageUrl;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public void setMadeStatus(Integer madeStatus) {
                    this.madeStatus = madeStatus;
                }

                public void setMadeStatusText(String madeStatusText) {
                    this.madeStatusText = madeStatusText;
                }

                public void setRefreshtimeText(String refreshtimeText) {
                    this.refreshtimeText = refreshtimeText;
                }

                public void setPositionText(String positionText) {
                    this.positionText = positionText;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setGoodsId(Integer goodsId) {
                    this.goodsId = goodsId;
                }

                public void setMappingImage(String mappingImage) {
                    this.mappingImage = mappingImage;
                }

                public void setMappingImageUrl(String mappingImageUrl) {
                    this.mappingImageUrl = mappingImageUrl;
                }
            }

            /**
             * Mirrors CollarDTO field for field, so any key added to one JSON block must be added
             * here too for it to be read.
             */
            public static class SleeveDTO implements Serializable {

                @SerializedName("id")
                private Integer id;
                @SerializedName("position")
                private String position;
                @SerializedName("made_status")
                private Integer madeStatus;
                @SerializedName("made_status_text")
                private String madeStatusText;
                @SerializedName("refreshtime_text")
                private String refreshtimeText;
                @SerializedName("position_text")
                private String positionText;
                @SerializedName("image")
                private String image;
                @SerializedName("image_url")
                private String imageUrl;
                @SerializedName("value")
                private String value;
                @SerializedName("goods_id")
                private Integer goodsId;
                @SerializedName("mapping_image")
                private String mappingImage;
                @SerializedName("mapping_image_url")
                private String mappingImageUrl;

                public Integer getId() {
                    return id;
                }

                public String getPosition() {
                    return position;
                }

                public Integer getMadeStatus() {
                    return madeStatus;
                }

                public String getMadeStatusText() {
                    return madeStatusText;
                }

                public String getRefreshtimeText() {
                    return refreshtimeText;
                }

                public String getPositionText() {
                    return positionText;
                }

                public String getImage() {
                    return image;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getValue() {
                    return value;
                }

                public Integer getGoodsId() {
                    return goodsId;
                }

                public String getMappingImage() {
                    return mappingImage;
                }

                public String getMappingImageUrl() {
                    return mappingImageUrl;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public void setMadeStatus(Integer madeStatus) {
                    this.madeStatus = madeStatus;
                }

                public void setMadeStatusText(String madeStatusText) {
                    this.madeStatusText = madeStatusText;
                }

                public void setRefreshtimeText(String refreshtimeText) {
                    this.refreshtimeText = refreshtimeText;
                }

                public void setPositionText(String positionText) {
                    this.positionText = positionText;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setGoodsId(Integer goodsId) {
                    this.goodsId = goodsId;
                }

                public void setMappingImage(String mappingImage) {
                    this.mappingImage = mappingImage;
                }

                public void setMappingImageUrl(String mappingImageUrl) {
                    this.mappingImageUrl = mappingImageUrl;
                }
            }
        }

        /**
         * Describes one color variant with front and back pictures, plus extra image lists.
         */
        public static class CustomImageDTO implements Serializable{

            @SerializedName("id")
            private Integer id;
            @SerializedName("color_name")
            private String colorName;
            @SerializedName("color_name_text")
            private String colorNameText;
            @SerializedName("front_image")
            private String frontImage;
            @SerializedName("front_image_url")
            private String frontImageUrl;
            @SerializedName("back_image")
            private String backImage;
            @SerializedName("back_image_url")
            private String backImageUrl;
            @SerializedName("refreshtime_text")
            private String refreshtimeText;
            /**
             * The key "images_arr" lands in the field and accessors named imagesRrr. Renaming the
             * Java side is safe, but the annotation string must stay.
             */
            @SerializedName("images_arr")
            private List<String> imagesRrr;
            @SerializedName("images_url")
            private List<String> imagesUrl;
            private boolean checked;

            public Integer getId() {
                return id;
            }

            public String getColorName() {
                return colorName;
            }

            public String getColorNameText() {
                return colorNameText;
            }

            public String getFrontImage() {
                return frontImage;
            }

            public String getFrontImageUrl() {
                return frontImageUrl;
            }

            public String getBackImage() {
                return backImage;
            }

            public String getBackImageUrl() {
                return backImageUrl;
            }

            public String getRefreshtimeText() {
                return refreshtimeText;
            }

            public List<String> getImagesRrr() {
                return imagesRrr;
            }

            public List<String> getImagesUrl() {
                return imagesUrl;
            }

            /**
             * Reflects only what was parsed or last set through setChecked. Nothing in this class
             * clears other entries when one is checked.
             */
            public boolean isChecked() {
                return checked;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setColorName(String colorName) {
                this.colorName = colorName;
            }

            public void setColorNameText(String colorNameText) {
                this.colorNameText = colorNameText;
            }

            public void setFrontImage(String frontImage) {
                this.frontImage = frontImage;
            }

            public void setFrontImageUrl(String frontImageUrl) {
                this.frontImageUrl = frontImageUrl;
            }

            public void setBackImage(String backImage) {
                this.backImage = backImage;
            }

            public void setBackImageUrl(String backImageUrl) {
                this.backImageUrl = backImageUrl;
            }

            public void setRefreshtimeText(String refreshtimeText) {
                this.refreshtimeText = refreshtimeText;
            }

            public void setImagesRrr(List<String> imagesRrr) {
                this.imagesRrr = imagesRrr;
            }

            public void setImagesUrl(List<String> imagesUrl) {
                this.imagesUrl = imagesUrl;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
