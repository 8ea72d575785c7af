/*
 * Maps a Gson reply whose content is a JSON array; each element becomes a ContentDTO with goods,
 * price, jifen and status values, its own list of PartsListDTO entries and an untyped shuxings
 * list. Gson builds the outer list in document order, then fills each entry and its parts list the
 * same way. Unlike the other beans here, content is a List rather than a single object, so an
 * empty array gives an empty list and a missing key gives null. The getters return the stored
 * lists without copying, so changes made through a returned list show in the bean.
 */
package com.data.module.bean.mine.car;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FNCarListBean implements Serializable {

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;
    @SerializedName("content")
    private List<ContentDTO> content;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public List<ContentDTO> getContent() {
        return content;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setContent(List<ContentDTO> content) {
        this.content = content;
    }

    /**
     * Like the other nested DTOs, this implements Serializable, so it can go through
     * Java serialization, for example as an Intent extra; the outer bean holds a list of them.
     */
    public static class ContentDTO implements Serializable {
        /**
         * jifen, jifenOne and goodsNum are boxed Integers: a missing key leaves null, unboxing
         * that null in arithmetic throws NullPointerException, and a fractional JSON value such as
         * 5.5 makes Gson fail with a JsonSyntaxException.
         */
        @SerializedName("jifen")
        private Integer jifen;
        @SerializedName("goodsspecs_ids")
        private String goodsspecsIds;
        /**
         * id and goodsId come from two different keys, id and goods_id, and neither is derived
         * from the other here.
         */
        @SerializedName("id")
        private Integer id;
        /**
         * priceOne and price are text, so a JSON number such as 9.9 is stored as "9.9", while a
         * JSON array or object in their place makes Gson fail with a JsonSyntaxException.
         */
        @SerializedName("price_one")
        private String priceOne;
        @SerializedName("param")
        private Integer param;
        @SerializedName("jifen_one")
        private Integer jifenOne;
        @SerializedName("name")
        private String name;
        @SerializedName("goods_num")
        private Integer goodsNum;
        @SerializedName("goods_status")
        private Integer goodsStatus;
        @SerializedName("car_type")
        private Integer carType;
        @SerializedName("personalstyle_id")
        private Integer personalstyleId;
        @SerializedName("price")
        private String price;
        @SerializedName("image")
        private String image;
        @SerializedName("goods_id")
        private Integer goodsId;
        /**
         * image, image_url and bg_image_url are three independent keys, and any of them may be
         * null on its own.
         */
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("status")
        private Integer status;
        @SerializedName("bg_image_url")
        private String bgImageUrl;
        @SerializedName("act")
        private Integer act;
        @SerializedName("size")
        private String size;
        /**
         * Gson reads the element type from the declared List<PartsListDTO>, so each element comes
         * back as a PartsListDTO and not as a generic map.
         */
        @SerializedName("parts_list")
        private List<PartsListDTO> partsList;
        /**
         * Because shuxings is declared List<?>, Gson fills it with generic values, each JSON
         * object as a map and each number as a Double, so elements need casting before use.
         */
        @SerializedName("shuxings")
        private List<?> shuxings;
        /**
         * housekeeper is a primitive int, unlike the boxed fields around it, so an absent key
         * leaves 0 and getHousekeeper never returns null.
         */
        @SerializedName("housekeeper")
        private int housekeeper;

        public int getHousekeeper() {
            return housekeeper;
        }

        public void setHousekeeper(int housekeeper) {
            this.housekeeper = housekeeper;
        }

        public Integer getJifen() {
            return jifen;
        }

        public String getGoodsspecsIds() {
            return goodsspecsIds;
        }

        public Integer getId() {
            return id;
        }

        public String getPriceOne() {
            return priceOne;
        }

        public Integer getParam() {
            return param;
        }

        public Integer getJifenOne() {
            return jifenOne;
        }

        public String getName() {
            return name;
        }

        public Integer getGoodsNum() {
            return goodsNum;
        }

        public Integer getGoodsStatus() {
            return goodsStatus;
        }

        public Integer getCarType() {
            return carType;
        }

        public Integer getPersonalstyleId() {
            return personalstyleId;
        }

        public String getPrice() {
            return price;
        }

        public String getImage() {
            return image;
        }

        public Integer getGoodsId() {
            return goodsId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Integer getStatus() {
            return status;
        }

        public String getBgImageUrl() {
            return bgImageUrl;
        }

        public Integer getAct() {
            return act;
        }

        public String getSize() {
            return size;
        }

        public List<PartsListDTO> getPartsList() {
            return partsList;
        }

        /**
         * The returned list is the stored one, and the wildcard type lets callers read elements
         * but add nothing except null.
         */
        public List<?> getShuxings() {
            return shuxings;
        }

        public void setJifen(Integer jifen) {
            this.jifen = jifen;
        }

        public void setGoodsspecsIds(String goodsspecsIds) {
            this.goodsspecsIds = goodsspecsIds;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setPriceOne(String priceOne) {
            this.priceOne = priceOne;
        }

        public void setParam(Integer param) {
            this.param = param;
        }

        public void setJifenOne(Integer jifenOne) {
            this.jifenOne = jifenOne;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setGoodsNum(Integer goodsNum) {
            this.goodsNum = goodsNum;
        }

        public void setGoodsStatus(Integer goodsStatus) {
            this.goodsStatus = goodsStatus;
        }

        public void setCarType(Integer carType) {
            this.carType = carType;
        }

        public void setPersonalstyleId(Integer personalstyleId) {
            this.personalstyleId = personalstyleId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setGoodsId(Integer goodsId) {
            this.goodsId = goodsId;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setBgImageUrl(String bgImageUrl) {
            this.bgImageUrl = bgImageUrl;
        }

        public void setAct(Integer act) {
            this.act = act;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setPartsList(List<PartsListDTO> partsList) {
            this.partsList = partsList;
        }

        public void setShuxings(List<?> shuxings) {
            this.shuxings = shuxings;
        }

        /**
         * id and weigh are primitive ints, so a part without them reads as 0; weigh is stored
         * exactly as given, and nothing in this class orders the parts by it.
         */
        public static class PartsListDTO implements Serializable {
            @SerializedName("id")
            private int id;
            @SerializedName("group_name")
            private String groupName;
            @SerializedName("image")
            private String image;
            @SerializedName("image_url")
            private String imageUrl;
            @SerializedName("weigh")
            private int weigh;
            @SerializedName("name")
            private String name;
            @SerializedName("price")
            private String price;

            public int getId() {
                return id;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getImage() {
                return image;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getWeigh() {
                return weigh;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setWeigh(int weigh) {
                this.weigh = weigh;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
