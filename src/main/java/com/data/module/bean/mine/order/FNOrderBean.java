/*
 * Models a paged order-list reply as Gson maps it from JSON. An envelope with code, msg and time
 * wraps ContentDTO, whose paging numbers sit beside a list of DataDTO order rows. Each row keeps
 * numeric status codes next to their text, amounts as strings, a list of OrderGiveawayDTO gift
 * lines and a list of PersonalsuccessDTO item entries, and each entry nests its own style, size
 * and parts objects. The classes hold no logic: Gson writes fields by the annotated keys and
 * callers read them back through getters. Every class is Serializable, so a decoded tree can go
 * through Java serialization when its lists are serializable ones, as Gson's default ArrayList is.
 */
package com.data.module.bean.mine.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope whose order data sits only in content; content is null when the reply omits
 * the key or sends null, so check getContent() before reading paging or rows.
 */
public class FNOrderBean implements Serializable {

    /**
     * Boxed like the other envelope numbers: a missing code leaves null, and an int comparison on
     * getCode() would unbox it and throw NullPointerException.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("content")
    private ContentDTO content;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;

    public Integer getCode() {
        return code;
    }

    public ContentDTO getContent() {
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

    public void setContent(ContentDTO content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Paging block whose four numbers are stored as sent and never cross-checked, so a reply with
     * current_page 3 and last_page 2 is kept as is. A test of getCurrentPage() < getLastPage()
     * gives true on page 2 of 3 and false on page 3.
     */
    public static class ContentDTO  implements Serializable {
        @SerializedName("current_page")
        private Integer currentPage;
        @SerializedName("last_page")
        private Integer lastPage;
        @SerializedName("per_page")
        private Integer perPage;
        @SerializedName("total")
        private Integer total;
        /**
         * Stays null when the key is absent and becomes an empty list for []; both mean no rows,
         * so readers have to handle both cases.
         */
        @SerializedName("data")
        private List<DataDTO> data;

        public Integer getCurrentPage() {
            return currentPage;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through it
         * changes this bean.
         */
        public List<DataDTO> getData() {
            return data;
        }

        public Integer getLastPage() {
            return lastPage;
        }

        /**
         * The page size is stored exactly as the server sent it. With total 45 and per_page 20
         * there would be 3 pages, but nothing here computes that, so last_page is the value to
         * read.
         */
        public Integer getPerPage() {
            return perPage;
        }

        public Integer getTotal() {
            return total;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        public void setData(List<DataDTO> data) {
            this.data = data;
        }

        public void setLastPage(Integer lastPage) {
            this.lastPage = lastPage;
        }

        public void setPerPage(Integer perPage) {
            this.perPage = perPage;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * One order row. Several numeric codes come with text fields made by the server, such as
         * status with status_text, custom_status with custom_status_text, is_fahuo with
         * is_fahuo_text and graffiti_audit_status with its text. Display can use the text while
         * logic branches on the codes, but nothing here checks that each pair agrees.
         */
        public static class DataDTO  implements Serializable {
            @SerializedName("actual_jifen")
            private Integer actualJifen;
            /**
             * An Integer, so the JSON value must be a whole number within int range; a larger
             * number or a fraction such as 1.5 makes Gson fail the whole parse rather than this
             * field alone.
             */
            @SerializedName("createtime")
            private Integer createtime;
            @SerializedName("custom_status")
            private Integer customStatus;
            @SerializedName("custom_status_text")
            private String customStatusText;
            @SerializedName("day")
            private String day;
            @SerializedName("goods_num")
            private Integer goodsNum;
            @SerializedName("graffiti_audit_status")
            private Integer graffitiAuditStatus;
            @SerializedName("graffiti_audit_status_text")
            private String graffitiAuditStatusText;
            @SerializedName("id")
            private Integer id;
            @SerializedName("is_fahuo")
            private Integer isFahuo;
            @SerializedName("is_fahuo_text")
            private String isFahuoText;
            @SerializedName("is_pay_text")
            private String isPayText;
            @SerializedName("is_shouhou")
            private Integer isShouhou;
            /**
             * A string, so leading zeros and long values survive unchanged, unlike the Integer id
             * of the same row.
             */
            @SerializedName("order_number")
            private String orderNumber;
            @SerializedName("pay_source")
            private Integer paySource;
            @SerializedName("pay_time_text")
            private String payTimeText;
            @SerializedName("pay_type")
            private Integer payType;
            @SerializedName("pay_type_text")
            private String payTypeText;
            @SerializedName("shengyu_time")
            private Integer shengyuTime;
            /**
             * Amounts such as shifumoney and summoney are strings as the server formats them, so
             * arithmetic needs a parse by the caller; a JSON number under these keys is turned
             * into its text by Gson.
             */
            @SerializedName("shifumoney")
            private String shifumoney;
            @SerializedName("should_jifen")
            private Integer shouldJifen;
            @SerializedName("status")
            private Integer status;
            @SerializedName("status_text")
            private String statusText;
            @SerializedName("summoney")
            private String summoney;
            @SerializedName("tuihuo_address")
            private String tuihuoAddress;
            @SerializedName("tuihuo_mobile")
            private String tuihuoMobile;
            @SerializedName("tuihuo_name")
            private String tuihuoName;
            @SerializedName("userhome_id")
            private Integer userhomeId;
            /**
             * Key matching is case-sensitive, so only a capitalised OrderGiveaway key fills this
             * list; a key spelled order_giveaway or orderGiveaway leaves it null.
             */
            @SerializedName("OrderGiveaway")
            private List<OrderGiveawayDTO> OrderGiveaway;
            /**
             * Item entries of this order; like the other lists, null when the key is absent.
             */
            @SerializedName("personalsuccess")
            private List<PersonalsuccessDTO> personalsuccess;

            /**
             * The boxed getters of this class return null for any key the reply left out, so
             * unboxing one into an int, as in int n = getGoodsNum(), throws NullPointerException.
             */
            public Integer getActualJifen() {
                return actualJifen;
            }

            public Integer getCreatetime() {
                return createtime;
            }

            public Integer getCustomStatus() {
                return customStatus;
            }

            public String getCustomStatusText() {
                return customStatusText;
            }

            public String getDay() {
                return day;
            }

            public Integer getGoodsNum() {
                return goodsNum;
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

            public Integer getIsFahuo() {
                return isFahuo;
            }

            public String getIsFahuoText() {
                return isFahuoText;
            }

            public String getIsPayText() {
                return isPayText;
            }

            public Integer getIsShouhou() {
                return isShouhou;
            }

            /**
             * Like the other list getters, hands out the stored list itself.
             */
            public List<OrderGiveawayDTO> getOrderGiveaway() {
                return OrderGiveaway;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public Integer getPaySource() {
                return paySource;
            }

            public String getPayTimeText() {
                return payTimeText;
            }

            public Integer getPayType() {
                return payType;
            }

            public String getPayTypeText() {
                return payTypeText;
            }

            public List<PersonalsuccessDTO> getPersonalsuccess() {
                return personalsuccess;
            }

            public Integer getShengyuTime() {
                return shengyuTime;
            }

            public String getShifumoney() {
                return shifumoney;
            }

            public Integer getShouldJifen() {
                return shouldJifen;
            }

            public Integer getStatus() {
                return status;
            }

            public String getStatusText() {
                return statusText;
            }

            public String getSummoney() {
                return summoney;
            }

            public String getTuihuoAddress() {
                return tuihuoAddress;
            }

            public String getTuihuoMobile() {
                return tuihuoMobile;
            }

            public String getTuihuoName() {
                return tuihuoName;
            }

            public Integer getUserhomeId() {
                return userhomeId;
            }

            /**
             * Setters store the given value without checks; the boxed ones accept null, which the
             * matching getter then returns.
             */
            public void setActualJifen(Integer actualJifen) {
                this.actualJifen = actualJifen;
            }

            public void setCreatetime(Integer createtime) {
                this.createtime = createtime;
            }

            public void setCustomStatus(Integer customStatus) {
                this.customStatus = customStatus;
            }

            public void setCustomStatusText(String customStatusText) {
                this.customStatusText = customStatusText;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setGoodsNum(Integer goodsNum) {
                this.goodsNum = goodsNum;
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

            public void setIsFahuo(Integer isFahuo) {
                this.isFahuo = isFahuo;
            }

            public void setIsFahuoText(String isFahuoText) {
                this.isFahuoText = isFahuoText;
            }

            public void setIsPayText(String isPayText) {
                this.isPayText = isPayText;
            }

            public void setIsShouhou(Integer isShouhou) {
                this.isShouhou = isShouhou;
            }

            /**
             * The parameter shares the field's capitalised name, so the this. prefix is what makes
             * the assignment reach the field instead of the parameter.
             */
            public void setOrderGiveaway(List<OrderGiveawayDTO> OrderGiveaway) {
                this.OrderGiveaway = OrderGiveaway;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public void setPaySource(Integer paySource) {
                this.paySource = paySource;
            }

            public void setPayTimeText(String payTimeText) {
                this.payTimeText = payTimeText;
            }

            public void setPayType(Integer payType) {
                this.payType = payType;
            }

            public void setPayTypeText(String payTypeText) {
                this.payTypeText = payTypeText;
            }

            public void setPersonalsuccess(List<PersonalsuccessDTO> personalsuccess) {
                this.personalsuccess = personalsuccess;
            }

            public void setShengyuTime(Integer shengyuTime) {
                this.shengyuTime = shengyuTime;
            }

            public void setShifumoney(String shifumoney) {
                this.shifumoney = shifumoney;
            }

            public void setShouldJifen(Integer shouldJifen) {
                this.shouldJifen = shouldJifen;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public void setStatusText(String statusText) {
                this.statusText = statusText;
            }

            public void setSummoney(String summoney) {
                this.summoney = summoney;
            }

            public void setTuihuoAddress(String tuihuoAddress) {
                this.tuihuoAddress = tuihuoAddress;
            }

            public void setTuihuoMobile(String tuihuoMobile) {
                this.tuihuoMobile = tuihuoMobile;
            }

            public void setTuihuoName(String tuihuoName) {
                this.tuihuoName = tuihuoName;
            }

            public void setUserhomeId(Integer userhomeId) {
                this.userhomeId = userhomeId;
            }

            /**
             * One item entry inside an order row. Its order_number and goods_num repeat keys of
             * the row, but each is filled only from this entry's own JSON, so the two may differ
             * and nothing here links them. It mixes boxed numbers, nested objects and lists with
             * one primitive that has a default.
             */
            public static class PersonalsuccessDTO implements Serializable {
                @SerializedName("act")
                private Integer act;
                @SerializedName("bg_image_url")
                private String bgImageUrl;
                @SerializedName("car_type")
                private Integer carType;
                @SerializedName("custom_status")
                private Integer customStatus;
                /**
                 * customtailor_val must be a JSON object for Gson to build this; an array or a
                 * string under that key makes the parse fail, while null or absence leaves the
                 * field null.
                 */
                @SerializedName("customtailor_val")
                private CustomtailorValDTO customtailorVal;
                @SerializedName("goods_id")
                private Integer goodsId;
                @SerializedName("goods_num")
                private Integer goodsNum;
                @SerializedName("graffiti_audit_status")
                private Integer graffitiAuditStatus;
                @SerializedName("id")
                private Integer id;
                /**
                 * image and image_url are filled from separate keys, and neither is built from the
                 * other here, so one can be set while the other is null.
                 */
                @SerializedName("image")
                private String image;
                @SerializedName("image_url")
                private String imageUrl;
                @SerializedName("jifen_one")
                private Integer jifenOne;
                @SerializedName("name")
                private String name;
                @SerializedName("order_number")
                private String orderNumber;
                @SerializedName("param")
                private Integer param;
                @SerializedName("payment_method")
                private Integer paymentMethod;
                @SerializedName("payment_method_user")
                private Integer paymentMethodUser;
                /**
                 * The nested personalstyle object and personalstyle_id are each read from their
                 * own key, and the bean does not check that they refer to the same style.
                 */
                @SerializedName("personalstyle")
                private PersonalstyleDTO personalstyle;
                @SerializedName("personalstyle_id")
                private Integer personalstyleId;
                /**
                 * Unit price as text, handled like the money strings of the order row.
                 */
                @SerializedName("price_one")
                private String priceOne;
                /**
                 * Elements must be JSON strings, numbers or booleans, which Gson turns into text;
                 * an object or array inside the list makes the parse fail.
                 */
                @SerializedName("custom_status_array")
                private List<String> customStatusArray;
                @SerializedName("parts_list")
                private List<PartsListDTO> partsList;
                /**
                 * The initializer gives 2 when the reply lacks housekeeper, because Gson builds
                 * the object through the implicit no-argument constructor, which runs this
                 * assignment, and then writes only the keys it finds. With no key the value stays
                 * 2 and "housekeeper":0 gives 0. "housekeeper":null also keeps 2, since Gson skips
                 * a null for a primitive field.
                 */
                @SerializedName("housekeeper")
                private int housekeeper = 2;

                public Integer getAct() {
                    return act;
                }

                public String getBgImageUrl() {
                    return bgImageUrl;
                }

                public Integer getCarType() {
                    return carType;
                }

                public Integer getCustomStatus() {
                    return customStatus;
                }

                /**
                 * Null when customtailor_val is missing, so getCustomtailorVal().getSize() needs a
                 * null check on the first step.
                 */
                public CustomtailorValDTO getCustomtailorVal() {
                    return customtailorVal;
                }

                public Integer getGoodsId() {
                    return goodsId;
                }

                public Integer getGoodsNum() {
                    return goodsNum;
                }

                public Integer getGraffitiAuditStatus() {
                    return graffitiAuditStatus;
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

                public Integer getJifenOne() {
                    return jifenOne;
                }

                public String getName() {
                    return name;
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

                public Integer getPaymentMethodUser() {
                    return paymentMethodUser;
                }

                /**
                 * Null when the entry has no personalstyle object, so read its name or image only
                 * after a null check.
                 */
                public PersonalstyleDTO getPersonalstyle() {
                    return personalstyle;
                }

                public Integer getPersonalstyleId() {
                    return personalstyleId;
                }

                public String getPriceOne() {
                    return priceOne;
                }

                public void setAct(Integer act) {
                    this.act = act;
                }

                public void setBgImageUrl(String bgImageUrl) {
                    this.bgImageUrl = bgImageUrl;
                }

                public void setCarType(Integer carType) {
                    this.carType = carType;
                }

                public void setCustomStatus(Integer customStatus) {
                    this.customStatus = customStatus;
                }

                public void setCustomtailorVal(CustomtailorValDTO customtailorVal) {
                    this.customtailorVal = customtailorVal;
                }

                public void setGoodsId(Integer goodsId) {
                    this.goodsId = goodsId;
                }

                public void setGoodsNum(Integer goodsNum) {
                    this.goodsNum = goodsNum;
                }

                public void setGraffitiAuditStatus(Integer graffitiAuditStatus) {
                    this.graffitiAuditStatus = graffitiAuditStatus;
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

                public void setJifenOne(Integer jifenOne) {
                    this.jifenOne = jifenOne;
                }

                public void setName(String name) {
                    this.name = name;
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

                public void setPaymentMethodUser(Integer paymentMethodUser) {
                    this.paymentMethodUser = paymentMethodUser;
                }

                public void setPersonalstyle(PersonalstyleDTO personalstyle) {
                    this.personalstyle = personalstyle;
                }

                public void setPersonalstyleId(Integer personalstyleId) {
                    this.personalstyleId = personalstyleId;
                }

                public void setPriceOne(String priceOne) {
                    this.priceOne = priceOne;
                }

                public List<String> getCustomStatusArray() {
                    return customStatusArray;
                }

                public void setCustomStatusArray(List<String> customStatusArray) {
                    this.customStatusArray = customStatusArray;
                }

                /**
                 * Returns the stored list itself, and null when parts_list is absent.
                 */
                public List<PartsListDTO> getPartsList() {
                    return partsList;
                }

                public void setPartsList(List<PartsListDTO> partsList) {
                    this.partsList = partsList;
                }

                /**
                 * Returns 2 for objects built by new or by Gson from a reply without the key,
                 * until setHousekeeper changes it.
                 */
                public int getHousekeeper() {
                    return housekeeper;
                }

                public void setHousekeeper(int housekeeper) {
                    this.housekeeper = housekeeper;
                }

                /**
                 * Keeps only the size text of customtailor_val; Gson ignores any other keys in
                 * that object.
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

                /**
                 * Style details of an entry, with a single image_url beside the images_url list.
                 */
                public static class PersonalstyleDTO implements Serializable {
                    @SerializedName("name")
                    private String name;
                    @SerializedName("image_url")
                    private String imageUrl;
                    /**
                     * The wildcard gives Gson no element type, so it builds plain objects: strings
                     * stay String, numbers become Double and nested objects become maps. Callers
                     * have to check each element's type before casting.
                     */
                    @SerializedName("images_url")
                    private List<?> imagesUrl;
                    @SerializedName("status_text")
                    private String statusText;

                    public String getImageUrl() {
                        return imageUrl;
                    }

                    public List<?> getImagesUrl() {
                        return imagesUrl;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getStatusText() {
                        return statusText;
                    }

                    public void setImageUrl(String imageUrl) {
                        this.imageUrl = imageUrl;
                    }

                    public void setImagesUrl(List<?> imagesUrl) {
                        this.imagesUrl = imagesUrl;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setStatusText(String statusText) {
                        this.statusText = statusText;
                    }
                }

                /**
                 * One part in an entry's parts_list. id and weigh are primitives, so a missing or
                 * null value reads as 0 and cannot be told apart from a real 0, while price stays
                 * text.
                 */
                public static class PartsListDTO implements Serializable {
                    @SerializedName("name")
                    private String name;
                    @SerializedName("id")
                    private int id;
                    @SerializedName("image")
                    private String image;
                    @SerializedName("group_name")
                    private String groupName;
                    @SerializedName("weigh")
                    private int weigh;
                    @SerializedName("price")
                    private String price;
                    @SerializedName("image_url")
                    private String imageUrl;

                    public String getName() {
                        return name;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getImage() {
                        return image;
                    }

                    public String getGroupName() {
                        return groupName;
                    }

                    public int getWeigh() {
                        return weigh;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public String getImageUrl() {
                        return imageUrl;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setImage(String image) {
                        this.image = image;
                    }

                    public void setGroupName(String groupName) {
                        this.groupName = groupName;
                    }

                    public void setWeigh(int weigh) {
                        this.weigh = weigh;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public void setImageUrl(String imageUrl) {
                        this.imageUrl = imageUrl;
                    }
                }
            }
            /**
             * A gift line attached to an order row, not to an item entry. Its numbers are all
             * primitives, unlike the boxed fields with the same keys in PersonalsuccessDTO, so a
             * missing act, goods_id, goods_num, id or param reads as 0 here but as null there.
             */
            public static class OrderGiveawayDTO implements Serializable {
                @SerializedName("act")
                private int act;
                @SerializedName("goods_id")
                private int goodsId;
                @SerializedName("goods_num")
                private int goodsNum;
                @SerializedName("id")
                private int id;
                @SerializedName("image")
                private String image;
                @SerializedName("image_url")
                private String imageUrl;
                @SerializedName("name")
                private String name;
                @SerializedName("order_number")
                private String orderNumber;
                @SerializedName("param")
                private int param;
                @SerializedName("price")
                private String price;
                /**
                 * Size is plain text here, while an item entry keeps its size inside
                 * CustomtailorValDTO.
                 */
                @SerializedName("size")
                private String size;
                /**
                 * An int here but an Integer on the order row, so the same missing key gives 0
                 * here and null there.
                 */
                @SerializedName("userhome_id")
                private int userhomeId;

                public int getAct() {
                    return act;
                }

                public int getGoodsId() {
                    return goodsId;
                }

                public int getGoodsNum() {
                    return goodsNum;
                }

                public int getId() {
                    return id;
                }

                public String getImage() {
                    return image;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getName() {
                    return name;
                }

                public String getOrderNumber() {
                    return orderNumber;
                }

                public int getParam() {
                    return param;
                }

                public String getPrice() {
                    return price;
                }

                public String getSize() {
                    return size;
                }

                public int getUserhomeId() {
                    return userhomeId;
                }

                public void setAct(int act) {
                    this.act = act;
                }

                public void setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
                }

                public void setGoodsNum(int goodsNum) {
                    this.goodsNum = goodsNum;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOrderNumber(String orderNumber) {
                    this.orderNumber = orderNumber;
                }

                public void setParam(int param) {
                    this.param = param;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setSize(String size) {
                    this.size = size;
                }

                public void setUserhomeId(int userhomeId) {
                    this.userhomeId = userhomeId;
                }
            }

        }
    }
}
