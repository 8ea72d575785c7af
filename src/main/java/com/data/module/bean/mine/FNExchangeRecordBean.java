/*
 * Gson-mapped response whose content is a JSON array of groups, each pairing a key string with its
 * own list of ValueDTO records. Every ValueDTO carries flat ids, images and text fields plus two
 * nested objects, find_order as FindOrderDTO and goods as GoodsDTO, so a caller walks content,
 * then each group's value list, then the nested objects. The order of groups, and of records
 * inside a group, is exactly the order of the JSON arrays; nothing here sorts, merges or
 * deduplicates keys. Each @SerializedName string is the wire key, so renaming a field is harmless
 * but editing the annotation breaks the mapping.
 */
package com.data.module.bean.mine;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Every class here implements Serializable, so a whole record tree can go through Java
 * serialization as long as the List objects inside it are serializable, which holds for the
 * ArrayList instances Gson creates.
 */
public class FNExchangeRecordBean implements Serializable {

    /**
     * Boxed; null when the response has no code key, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("code")
    private Integer code;
    /**
     * An array is required: a JSON object under content makes Gson fail with JsonSyntaxException,
     * so this bean cannot read the single-object shape that FNIntegralBean expects.
     */
    @SerializedName("content")
    private List<ContentDTO> content;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;

    public Integer getCode() {
        return code;
    }

    public List<ContentDTO> getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setContent(List<ContentDTO> content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Shares its simple name with ContentDTO in FNTracksBean and the other beans but is an
     * unrelated type, so imports must name the outer class to pick the right one.
     */
    public static class ContentDTO  implements Serializable {

        /**
         * Group label taken as text; two groups with equal keys stay separate entries because the
         * list is never merged.
         */
        @SerializedName("key")
        private String key;
        /**
         * Null when the key is absent and empty when the server sends []; code that shows a group
         * must handle both.
         */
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

        public static class ValueDTO  implements Serializable {

            /**
             * Integer here but a String in the ValueDTO of FNTracksBean, so logic shared between
             * the two must convert.
             */
            @SerializedName("act")
            private Integer act;
            @SerializedName("bg_image")
            private String bgImage;
            @SerializedName("car_type")
            private Integer carType;
            /**
             * Integer here, while the other beans hold createtime as a String: a JSON value such
             * as 2147483648 overflows an int and 1.5 is not one, and Gson then fails the whole
             * parse with JsonSyntaxException.
             */
            @SerializedName("createtime")
            private Integer createtime;
            /**
             * Strings as sent; nothing links these entries to the custom_status fields in
             * FindOrderDTO.
             */
            @SerializedName("custom_status_array")
            private List<String> customStatusArray;
            @SerializedName("day")
            private String day;
            /**
             * Nested object, null when find_order is absent or JSON null, so a call like
             * getFindOrder().getStatusText() needs a null check first.
             */
            @SerializedName("find_order")
            private FindOrderDTO findOrder;
            /**
             * Also nested and nullable like findOrder; the goods_id key below is separate and is
             * never checked against goods.id.
             */
            @SerializedName("goods")
            private GoodsDTO goods;
            @SerializedName("goods_id")
            private Integer goodsId;
            @SerializedName("id")
            private Integer id;
            @SerializedName("image")
            private String image;
            @SerializedName("image_url")
            private String imageUrl;
            /**
             * An order number also appears in FindOrderDTO; the two come from different keys and
             * nothing keeps them equal.
             */
            @SerializedName("order_number")
            private String orderNumber;
            /**
             * Boxed like every numeric field in ValueDTO, so each one can be null independently of
             * the others.
             */
            @SerializedName("param")
            private Integer param;
            @SerializedName("payment_method")
            private Integer paymentMethod;
            @SerializedName("personalstyle_id")
            private Integer personalstyleId;
            @SerializedName("remark")
            private String remark;
            @SerializedName("userhome_id")
            private Integer userhomeId;

            public Integer getAct() {
                return act;
            }

            public String getBgImage() {
                return bgImage;
            }

            public Integer getCarType() {
                return carType;
            }

            public Integer getCreatetime() {
                return createtime;
            }

            public List<String> getCustomStatusArray() {
                return customStatusArray;
            }

            public String getDay() {
                return day;
            }

            public FindOrderDTO getFindOrder() {
                return findOrder;
            }

            public GoodsDTO getGoods() {
                return goods;
            }

            public Integer getGoodsId() {
                return goodsId;
            }

            public Integer getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public Integer getParam() {
                return param;
            }

            public Integer getPaymentMethod() {
                return paymentMethod;
            }

            public Integer getPersonalstyleId() {
                return personalstyleId;
            }

            public String getRemark() {
                return remark;
            }

            public Integer getUserhomeId() {
                return userhomeId;
            }

            public void setAct(Integer act) {
                this.act = act;
            }

            public void setBgImage(String bgImage) {
                this.bgImage = bgImage;
            }

            public void setCarType(Integer carType) {
                this.carType = carType;
            }

            public void setCreatetime(Integer createtime) {
                this.createtime = createtime;
            }

            public void setCustomStatusArray(List<String> customStatusArray) {
                this.customStatusArray = customStatusArray;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setFindOrder(FindOrderDTO findOrder) {
                this.findOrder = findOrder;
            }

            public void setGoods(GoodsDTO goods) {
                this.goods = goods;
            }

            public void setGoodsId(Integer goodsId) {
                this.goodsId = goodsId;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public void setParam(Integer param) {
                this.param = param;
            }

            public void setPaymentMethod(Integer paymentMethod) {
                this.paymentMethod = paymentMethod;
            }

            public void setPersonalstyleId(Integer personalstyleId) {
                this.personalstyleId = personalstyleId;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setUserhomeId(Integer userhomeId) {
                this.userhomeId = userhomeId;
            }

            /**
             * Pairs each numeric status with a separate *_text string read from its own key;
             * setting customStatus does not change customStatusText, so code that edits one must
             * set both.
             */
            public static class FindOrderDTO  implements Serializable {

                @SerializedName("custom_status")
                private Integer customStatus;
                @SerializedName("custom_status_text")
                private String customStatusText;
                @SerializedName("graffiti_audit_status")
                private Integer graffitiAuditStatus;
                @SerializedName("graffiti_audit_status_text")
                private String graffitiAuditStatusText;
                @SerializedName("id")
                private Integer id;
                @SerializedName("is_fahuo_text")
                private String isFahuoText;
                @SerializedName("is_pay_text")
                private String isPayText;
                @SerializedName("order_number")
                private String orderNumber;
                /**
                 * Already text, so no time conversion happens for it, unlike createtime on
                 * ValueDTO, which is numeric.
                 */
                @SerializedName("pay_time_text")
                private String payTimeText;
                @SerializedName("pay_type_text")
                private String payTypeText;
                @SerializedName("status_text")
                private String statusText;

                public Integer getCustomStatus() {
                    return customStatus;
                }

                public String getCustomStatusText() {
                    return customStatusText;
                }

                public Integer getGraffitiAuditStatus() {
                    return graffitiAuditStatus;
                }

                public String getGraffitiAuditStatusText() {
                    return graffitiAuditStatusText;
                }

                public Integer getId() {
                    return id;
                }

                public String getIsFahuoText() {
                    return isFahuoText;
                }

                public String getIsPayText() {
                    return isPayText;
                }

                public String getOrderNumber() {
                    return orderNumber;
                }

                public String getPayTimeText() {
                    return payTimeText;
                }

                public String getPayTypeText() {
                    return payTypeText;
                }

                public String getStatusText() {
                    return statusText;
                }

                public void setCustomStatus(Integer customStatus) {
                    this.customStatus = customStatus;
                }

                public void setCustomStatusText(String customStatusText) {
                    this.customStatusText = customStatusText;
                }

                public void setGraffitiAuditStatus(Integer graffitiAuditStatus) {
                    this.graffitiAuditStatus = graffitiAuditStatus;
                }

                public void setGraffitiAuditStatusText(String graffitiAuditStatusText) {
                    this.graffitiAuditStatusText = graffitiAuditStatusText;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setIsFahuoText(String isFahuoText) {
                    this.isFahuoText = isFahuoText;
                }

                public void setIsPayText(String isPayText) {
                    this.isPayText = isPayText;
                }

                public void setOrderNumber(String orderNumber) {
                    this.orderNumber = orderNumber;
                }

                public void setPayTimeText(String payTimeText) {
                    this.payTimeText = payTimeText;
                }

                public void setPayTypeText(String payTypeText) {
                    this.payTypeText = payTypeText;
                }

                public void setStatusText(String statusText) {
                    this.statusText = statusText;
                }
            }

            /**
             * The goods as embedded in the record; its fields are independent of the goodsId and
             * image fields on ValueDTO.
             */
            public static class GoodsDTO  implements Serializable {

                @SerializedName("base_image_url")
                private String baseImageUrl;
                @SerializedName("id")
                private Integer id;
                @SerializedName("image_url")
                private String imageUrl;
                /**
                 * Declared as List<?>, so Gson reads the elements without a target type: a JSON
                 * string becomes a String, a number becomes a Double (3 arrives as 3.0) and an
                 * object becomes a map, so callers must check types before casting.
                 */
                @SerializedName("images_url")
                private List<?> imagesUrl;
                /**
                 * Integer here, while GiveawayListDTO in FNCreatePriceBean uses a primitive int
                 * jifen, so this one can be null.
                 */
                @SerializedName("jifen")
                private Integer jifen;
                @SerializedName("name_zh")
                private String nameZh;
                /**
                 * Kept as text, so "9.90" keeps its trailing zero; any arithmetic needs parsing by
                 * the caller.
                 */
                @SerializedName("price")
                private String price;
                /**
                 * Boxed; null when status is absent.
                 */
                @SerializedName("status")
                private Integer status;

                public String getBaseImageUrl() {
                    return baseImageUrl;
                }

                public Integer getId() {
                    return id;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public List<?> getImagesUrl() {
                    return imagesUrl;
                }

                public Integer getJifen() {
                    return jifen;
                }

                public String getNameZh() {
                    return nameZh;
                }

                public String getPrice() {
                    return price;
                }

                public Integer getStatus() {
                    return status;
                }

                public void setBaseImageUrl(String baseImageUrl) {
                    this.baseImageUrl = baseImageUrl;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setImagesUrl(List<?> imagesUrl) {
                    this.imagesUrl = imagesUrl;
                }

                public void setJifen(Integer jifen) {
                    this.jifen = jifen;
                }

                public void setNameZh(String nameZh) {
                    this.nameZh = nameZh;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setStatus(Integer status) {
                    this.status = status;
                }
            }
        }
    }
}
