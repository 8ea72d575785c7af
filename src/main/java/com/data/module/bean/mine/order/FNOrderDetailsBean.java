/*
 * Holds one parsed order-detail JSON document as plain fields for Gson to fill and for callers to
 * read. The outer class carries the envelope keys code, msg, time and other, and nests the payload
 * under content as ContentDTO. ContentDTO holds a list of PersonalsuccessDTO entries, and each
 * entry may hold a CustomtailorValDTO. Every class has only getters and setters with no checks, so
 * whatever Gson reads, including null, is what callers get back. Each nested class is static and
 * Serializable, so the whole tree can go through Java serialization as long as the runtime values
 * held in the untyped other and OrderGiveaway fields are Serializable too.
 */
package com.data.module.bean.mine.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */
public class FNOrderDetailsBean implements Serializable {

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;
    /**
     * Typed as Object, so Gson picks the runtime class from the JSON itself. A nested object, an
     * array, a number, a string or a boolean each arrives as a different class, so callers must
     * check with instanceof before casting.
     */
    @SerializedName("other")
    private Object other;
    /**
     * Null when the JSON has no content key or sets it to null, so reading any order field through
     * getContent() needs a null check first.
     */
    @SerializedName("content")
    private ContentDTO content;

    /**
     * Returns the boxed value. Comparing it with an int via == unboxes it and throws
     * NullPointerException when the key was missing.
     */
    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public Object getOther() {
        return other;
    }

    public ContentDTO getContent() {
        return content;
    }

    /**
     * Accepts null and stores it as given; nothing here validates the value.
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

    public void setOther(Object other) {
        this.other = other;
    }

    public void setContent(ContentDTO content) {
        this.content = content;
    }

    /**
     * Payload under the content key, made of independent fields with no cross-checks. A numeric
     * field and its paired text field, such as status and statusText or isPay and isPayText, are
     * set separately, and nothing keeps them consistent.
     */
    public static class ContentDTO implements Serializable {
        @SerializedName("id")
        private Integer id;
        /**
         * Kept as a String, so leading zeros and digit runs longer than an int can hold survive
         * intact, unlike the Integer fields.
         */
        @SerializedName("order_number")
        private String orderNumber;
        @SerializedName("is_old")
        private Integer isOld;
        /**
         * Gson reads this key as a 32-bit int. A quoted number such as "12" is accepted, and so is
         * 1.0. A value past 2147483647, or one with a real fractional part such as 1.5, makes the
         * whole parse fail rather than just this field.
         */
        @SerializedName("pay_time")
        private Integer payTime;
        @SerializedName("kuaidi_id")
        private Integer kuaidiId;
        @SerializedName("kuaidi_com")
        private String kuaidiCom;
        @SerializedName("kuaidi_number")
        private String kuaidiNumber;
        @SerializedName("custom_status")
        private Integer customStatus;
        @SerializedName("pay_type")
        private Integer payType;
        /**
         * The same 32-bit limit as payTime applies here and to every other Integer field in this
         * class.
         */
        @SerializedName("createtime")
        private Integer createtime;
        @SerializedName("area_name")
        private String areaName;
        @SerializedName("surname")
        private String surname;
        @SerializedName("name")
        private String name;
        @SerializedName("city_name")
        private String cityName;
        /**
         * shouldJifen and actualJifen are read from separate keys, and nothing here relates one to
         * the other.
         */
        @SerializedName("should_jifen")
        private Integer shouldJifen;
        @SerializedName("is_shouhou")
        private Integer isShouhou;
        @SerializedName("is_pay")
        private Integer isPay;
        @SerializedName("is_pay_text")
        private String isPayText;
        @SerializedName("source")
        private String source;
        @SerializedName("actual_jifen")
        private Integer actualJifen;
        /**
         * Kept as text, like summoney, freightmoney, shifumoney and the housekeeper prices. Gson
         * stores the token's text unchanged whether it was quoted or a bare number, so no
         * floating-point rounding happens here. Callers that do arithmetic must parse it
         * themselves and handle null or empty text first.
         */
        @SerializedName("goods_sum")
        private String goodsSum;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("notes")
        private String notes;
        @SerializedName("pro_name")
        private String proName;
        @SerializedName("custom_status_text")
        private String customStatusText;
        @SerializedName("shengyu_time")
        private Integer shengyuTime;
        @SerializedName("pay_type_text")
        private String payTypeText;
        @SerializedName("is_fahuo")
        private Integer isFahuo;
        @SerializedName("is_fahuo_text")
        private String isFahuoText;
        @SerializedName("status")
        private Integer status;
        @SerializedName("status_text")
        private String statusText;
        @SerializedName("graffiti_audit_status")
        private Integer graffitiAuditStatus;
        @SerializedName("graffiti_audit_status_text")
        private String graffitiAuditStatusText;
        @SerializedName("goods_num")
        private Integer goodsNum;
        @SerializedName("co_name")
        private String coName;
        @SerializedName("summoney")
        private String summoney;
        @SerializedName("addressdetail")
        private String addressdetail;
        @SerializedName("pay_time_text")
        private String payTimeText;
        @SerializedName("userhome_id")
        private Integer userhomeId;
        @SerializedName("pay_source")
        private Integer paySource;
        @SerializedName("tuihuo_name")
        private String tuihuoName;
        @SerializedName("tuihuo_address")
        private String tuihuoAddress;
        @SerializedName("tuihuo_mobile")
        private String tuihuoMobile;
        @SerializedName("user_fa_kuaidi")
        private Integer userFaKuaidi;
        /**
         * Declared with a wildcard element type, so Gson has no class to bind elements to and
         * fills the list with its generic JSON representations. Read each element as Object.
         */
        @SerializedName("OrderGiveaway")
        private List<?> OrderGiveaway;
        /**
         * Each element becomes a PersonalsuccessDTO. An empty JSON array gives an empty list,
         * while a missing key gives null, so iterate only after a null check.
         */
        @SerializedName("personalsuccess")
        private List<PersonalsuccessDTO> personalsuccess;
        @SerializedName("freightmoney")
        private String freightmoney;
        @SerializedName("cy_name")
        private String cyName;
        @SerializedName("cy_sex")
        private Integer cySex;
        @SerializedName("cy_age")
        private Integer cyAge;
        /**
         * These measurement fields are strings, not numbers, so any numeric use needs parsing by
         * the caller.
         */
        @SerializedName("cy_shengao")
        private String cyShengao;
        @SerializedName("cy_tizhong")
        private String cyTizhong;
        @SerializedName("cy_xiongwei")
        private String cyXiongwei;
        @SerializedName("cy_yaowei")
        private String cyYaowei;
        @SerializedName("cy_tunwei")
        private String cyTunwei;
        @SerializedName("shifumoney")
        private String shifumoney;
        /**
         * The one primitive among the order fields. A missing or null key leaves it at 0 instead
         * of null, so 0 cannot be told apart from absent.
         */
        @SerializedName("housekeeper")
        private int housekeeper;
        /**
         * Both prices are text. Nothing here relates housekeeperPrice to housekeeperPriceCrossed,
         * so any comparison between them is up to the caller.
         */
        @SerializedName("housekeeperPrice")
        private String housekeeperPrice;
        @SerializedName("housekeeperPriceCrossed")
        private String housekeeperPriceCrossed;

        public Integer getId() {
            return id;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public Integer getIsOld() {
            return isOld;
        }

        public Integer getPayTime() {
            return payTime;
        }

        public Integer getKuaidiId() {
            return kuaidiId;
        }

        public String getKuaidiCom() {
            return kuaidiCom;
        }

        public String getKuaidiNumber() {
            return kuaidiNumber;
        }

        public Integer getCustomStatus() {
            return customStatus;
        }

        public Integer getPayType() {
            return payType;
        }

        public Integer getCreatetime() {
            return createtime;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getSurname() {
            return surname;
        }

        public String getName() {
            return name;
        }

        public String getCityName() {
            return cityName;
        }

        public Integer getShouldJifen() {
            return shouldJifen;
        }

        public Integer getIsShouhou() {
            return isShouhou;
        }

        public Integer getIsPay() {
            return isPay;
        }

        public String getIsPayText() {
            return isPayText;
        }

        public String getSource() {
            return source;
        }

        public Integer getActualJifen() {
            return actualJifen;
        }

        public String getGoodsSum() {
            return goodsSum;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNotes() {
            return notes;
        }

        public String getProName() {
            return proName;
        }

        public String getCustomStatusText() {
            return customStatusText;
        }

        public Integer getShengyuTime() {
            return shengyuTime;
        }

        public String getPayTypeText() {
            return payTypeText;
        }

        public Integer getIsFahuo() {
            return isFahuo;
        }

        public String getIsFahuoText() {
            return isFahuoText;
        }

        public Integer getStatus() {
            return status;
        }

        public String getStatusText() {
            return statusText;
        }

        public Integer getGraffitiAuditStatus() {
            return graffitiAuditStatus;
        }

        public String getGraffitiAuditStatusText() {
            return graffitiAuditStatusText;
        }

        public Integer getGoodsNum() {
            return goodsNum;
        }

        public String getCoName() {
            return coName;
        }

        public String getSummoney() {
            return summoney;
        }

        public String getAddressdetail() {
            return addressdetail;
        }

        public String getPayTimeText() {
            return payTimeText;
        }

        public Integer getUserhomeId() {
            return userhomeId;
        }

        public Integer getPaySource() {
            return paySource;
        }

        public String getTuihuoName() {
            return tuihuoName;
        }

        public String getTuihuoAddress() {
            return tuihuoAddress;
        }

        public String getTuihuoMobile() {
            return tuihuoMobile;
        }

        public Integer getUserFaKuaidi() {
            return userFaKuaidi;
        }

        /**
         * Returns the field itself, not a copy, so changes made to the returned list are visible
         * through this object.
         */
        public List<?> getOrderGiveaway() {
            return OrderGiveaway;
        }

        /**
         * Same reference as the field. Sorting or removing entries here changes what every holder
         * of this ContentDTO sees.
         */
        public List<PersonalsuccessDTO> getPersonalsuccess() {
            return personalsuccess;
        }

        public String getFreightmoney() {
            return freightmoney;
        }

        public String getCyName() {
            return cyName;
        }

        public Integer getCySex() {
            return cySex;
        }

        public Integer getCyAge() {
            return cyAge;
        }

        public String getCyShengao() {
            return cyShengao;
        }

        public String getCyTizhong() {
            return cyTizhong;
        }

        public String getCyXiongwei() {
            return cyXiongwei;
        }

        public String getCyYaowei() {
            return cyYaowei;
        }

        public String getCyTunwei() {
            return cyTunwei;
        }

        public String getShifumoney() {
            return shifumoney;
        }

        /**
         * Never null, unlike the Integer getters, because the field is a primitive int.
         */
        public int getHousekeeper() {
            return housekeeper;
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

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setIsOld(Integer isOld) {
            this.isOld = isOld;
        }

        public void setPayTime(Integer payTime) {
            this.payTime = payTime;
        }

        public void setKuaidiId(Integer kuaidiId) {
            this.kuaidiId = kuaidiId;
        }

        public void setKuaidiCom(String kuaidiCom) {
            this.kuaidiCom = kuaidiCom;
        }

        public void setKuaidiNumber(String kuaidiNumber) {
            this.kuaidiNumber = kuaidiNumber;
        }

        public void setCustomStatus(Integer customStatus) {
            this.customStatus = customStatus;
        }

        public void setPayType(Integer payType) {
            this.payType = payType;
        }

        public void setCreatetime(Integer createtime) {
            this.createtime = createtime;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setSurname(String surname) {
            this.surname = surname;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setShouldJifen(Integer shouldJifen) {
            this.shouldJifen = shouldJifen;
        }

        public void setIsShouhou(Integer isShouhou) {
            this.isShouhou = isShouhou;
        }

        public void setIsPay(Integer isPay) {
            this.isPay = isPay;
        }

        public void setIsPayText(String isPayText) {
            this.isPayText = isPayText;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setActualJifen(Integer actualJifen) {
            this.actualJifen = actualJifen;
        }

        public void setGoodsSum(String goodsSum) {
            this.goodsSum = goodsSum;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public void setCustomStatusText(String customStatusText) {
            this.customStatusText = customStatusText;
        }

        public void setShengyuTime(Integer shengyuTime) {
            this.shengyuTime = shengyuTime;
        }

        public void setPayTypeText(String payTypeText) {
            this.payTypeText = payTypeText;
        }

        public void setIsFahuo(Integer isFahuo) {
            this.isFahuo = isFahuo;
        }

        public void setIsFahuoText(String isFahuoText) {
            this.isFahuoText = isFahuoText;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public void setGraffitiAuditStatus(Integer graffitiAuditStatus) {
            this.graffitiAuditStatus = graffitiAuditStatus;
        }

        public void setGraffitiAuditStatusText(String graffitiAuditStatusText) {
            this.graffitiAuditStatusText = graffitiAuditStatusText;
        }

        public void setGoodsNum(Integer goodsNum) {
            this.goodsNum = goodsNum;
        }

        public void setCoName(String coName) {
            this.coName = coName;
        }

        public void setSummoney(String summoney) {
            this.summoney = summoney;
        }

        public void setAddressdetail(String addressdetail) {
            this.addressdetail = addressdetail;
        }

        public void setPayTimeText(String payTimeText) {
            this.payTimeText = payTimeText;
        }

        public void setUserhomeId(Integer userhomeId) {
            this.userhomeId = userhomeId;
        }

        public void setPaySource(Integer paySource) {
            this.paySource = paySource;
        }

        public void setTuihuoName(String tuihuoName) {
            this.tuihuoName = tuihuoName;
        }

        public void setTuihuoAddress(String tuihuoAddress) {
            this.tuihuoAddress = tuihuoAddress;
        }

        public void setTuihuoMobile(String tuihuoMobile) {
            this.tuihuoMobile = tuihuoMobile;
        }

        public void setUserFaKuaidi(Integer userFaKuaidi) {
            this.userFaKuaidi = userFaKuaidi;
        }

        /**
         * Stores the given reference directly. Passing null clears the list, and later
         * getOrderGiveaway() calls return null.
         */
        public void setOrderGiveaway(List<?> OrderGiveaway) {
            this.OrderGiveaway = OrderGiveaway;
        }

        /**
         * No defensive copy is made, so the caller's list and this field stay the same object.
         */
        public void setPersonalsuccess(List<PersonalsuccessDTO> personalsuccess) {
            this.personalsuccess = personalsuccess;
        }

        public void setFreightmoney(String freightmoney) {
            this.freightmoney = freightmoney;
        }

        public void setCyName(String cyName) {
            this.cyName = cyName;
        }

        public void setCySex(Integer cySex) {
            this.cySex = cySex;
        }

        public void setCyAge(Integer cyAge) {
            this.cyAge = cyAge;
        }

        public void setCyShengao(String cyShengao) {
            this.cyShengao = cyShengao;
        }

        public void setCyTizhong(String cyTizhong) {
            this.cyTizhong = cyTizhong;
        }

        public void setCyXiongwei(String cyXiongwei) {
            this.cyXiongwei = cyXiongwei;
        }

        public void setCyYaowei(String cyYaowei) {
            this.cyYaowei = cyYaowei;
        }

        public void setCyTunwei(String cyTunwei) {
            this.cyTunwei = cyTunwei;
        }

        public void setShifumoney(String shifumoney) {
            this.shifumoney = shifumoney;
        }

        public void setHousekeeper(int housekeeper) {
            this.housekeeper = housekeeper;
        }

        public void setHousekeeperPrice(String housekeeperPrice) {
            this.housekeeperPrice = housekeeperPrice;
        }

        public void setHousekeeperPriceCrossed(String housekeeperPriceCrossed) {
            this.housekeeperPriceCrossed = housekeeperPriceCrossed;
        }

        /**
         * One entry of the personalsuccess array. Its order_number and custom_status keys are read
         * independently of the same-named keys on ContentDTO, so the two levels can disagree.
         */
        public static class PersonalsuccessDTO implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("order_number")
            private String orderNumber;
            @SerializedName("goods_id")
            private Integer goodsId;
            @SerializedName("personalstyle_id")
            private Integer personalstyleId;
            @SerializedName("name")
            private String name;
            @SerializedName("act")
            private Integer act;
            @SerializedName("image_url")
            private String imageUrl;
            @SerializedName("image")
            private String image;
            @SerializedName("param")
            private Integer param;
            @SerializedName("custom_status")
            private Integer customStatus;
            @SerializedName("custom_status_text")
            private String customStatusText;
            /**
             * A nested JSON object bound to CustomtailorValDTO. It is null when the key is absent,
             * so getCustomtailorVal().getSize() needs a guard.
             */
            @SerializedName("customtailor_val")
            private CustomtailorValDTO customtailorVal;
            /**
             * Gson builds this as a list of strings. Elements that are JSON numbers are read as
             * their text, and a value that is not an array fails the parse.
             */
            @SerializedName("custom_status_array")
            private List<String> customStatusArray;
            @SerializedName("car_type")
            private Integer carType;

            public Integer getId() {
                return id;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public Integer getGoodsId() {
                return goodsId;
            }

            public Integer getPersonalstyleId() {
                return personalstyleId;
            }

            public String getName() {
                return name;
            }

            public Integer getAct() {
                return act;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getImage() {
                return image;
            }

            public Integer getParam() {
                return param;
            }

            public Integer getCustomStatus() {
                return customStatus;
            }

            public String getCustomStatusText() {
                return customStatusText;
            }

            public CustomtailorValDTO getCustomtailorVal() {
                return customtailorVal;
            }

            /**
             * Returns the stored list reference, so callers sharing this entry see each other's
             * edits.
             */
            public List<String> getCustomStatusArray() {
                return customStatusArray;
            }

            public Integer getCarType() {
                return carType;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public void setGoodsId(Integer goodsId) {
                this.goodsId = goodsId;
            }

            public void setPersonalstyleId(Integer personalstyleId) {
                this.personalstyleId = personalstyleId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setAct(Integer act) {
                this.act = act;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setParam(Integer param) {
                this.param = param;
            }

            public void setCustomStatus(Integer customStatus) {
                this.customStatus = customStatus;
            }

            public void setCustomStatusText(String customStatusText) {
                this.customStatusText = customStatusText;
            }

            public void setCustomtailorVal(CustomtailorValDTO customtailorVal) {
                this.customtailorVal = customtailorVal;
            }

            public void setCustomStatusArray(List<String> customStatusArray) {
                this.customStatusArray = customStatusArray;
            }

            public void setCarType(Integer carType) {
                this.carType = carType;
            }

            /**
             * Wraps the single size key. An empty JSON object yields an instance whose size is
             * null.
             */
            public static class CustomtailorValDTO implements Serializable {
                @SerializedName("size")
                private String size;

                public String getSize() {
                    return size;
                }

                public void setSize(String size) {
                    this.size = size;
                }
            }
        }
    }
}
