/*
 * Describes an item with title, image, price, count, id, points, status, two housekeeper prices, a
 * display flag and a list of parts. Each PartsDTO pairs a key string with a list of ValueDTO
 * options mapped from snake_case JSON keys, and each option carries its own check flag. The outer
 * class and both nested classes implement Serializable, so the whole tree can be written with Java
 * serialization as long as the lists themselves are serializable.
 */
package com.mivavio.flowernine.widget.dialog.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FNSubmitEntity implements Serializable {

    // 商品名称
    private String title;
    // 商品图片
    private String imageUrl;
    // 商品价格
    private String price;
    // 商品数量
    private int number;
    // 商品ID
    private int id;
    //定制商品管家价
    private String housekeeperPrice;
    //定制商品原价
    private String housekeeperPriceCrossed;
    //定制商品零件
    private List<PartsDTO> parts;
    //是否需要显示管家标识
    private boolean isShowHousekeeper = false;

    //需要的积分
    private int integral;

    // 商品状态
    private int status;

    /**
     * Prices are stored as Strings, so any arithmetic needs parsing first, and a null or
     * non-numeric value makes that parse fail.
     */
    public String getHousekeeperPrice() {
        return housekeeperPrice;
    }

    public String getHousekeeperPriceCrossed() {
        return housekeeperPriceCrossed;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIntegral() {
        return integral;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Returns the stored list itself, or null when never set; check for null before looping over
     * parts.
     */
    public List<PartsDTO> getParts() {
        return parts;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The getter is isShowHousekeeper and the setter setShowHousekeeper, while Gson by default
     * uses the field name, so the JSON key is isShowHousekeeper, not showHousekeeper.
     */
    public boolean isShowHousekeeper() {
        return isShowHousekeeper;
    }

    public void setHousekeeperPrice(String housekeeperPrice) {
        this.housekeeperPrice = housekeeperPrice;
    }

    public void setHousekeeperPriceCrossed(String housekeeperPriceCrossed) {
        this.housekeeperPriceCrossed = housekeeperPriceCrossed;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setParts(List<PartsDTO> parts) {
        this.parts = parts;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShowHousekeeper(boolean showHousekeeper) {
        isShowHousekeeper = showHousekeeper;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One group of options, with key naming the group and value listing its options; both
     * annotations match the field names, so the JSON keys are key and value.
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
         * One option inside a part, mapped from snake_case JSON such as group_name and image_url;
         * image and imageUrl are stored separately and nothing here derives one from the other.
         */
        public static class ValueDTO implements Serializable{

            /**
             * createtime and updatetime are boxed Integer, so a missing or null JSON value leaves
             * them null and unboxing them would throw NullPointerException.
             */
            @SerializedName("createtime")
            private Integer createtime;
            @SerializedName("group_name")
            private String groupName;
            @SerializedName("id")
            private int id;
            @SerializedName("image")
            private String image;
            @SerializedName("image_url")
            private String imageUrl;
            @SerializedName("name")
            private String name;
            @SerializedName("price")
            private String price;
            @SerializedName("updatetime")
            private Integer updatetime;
            /**
             * weigh and price are Strings; Gson reads a JSON number into a String field as its
             * text, so both numeric and quoted values parse.
             */
            @SerializedName("weigh")
            private String weigh;

            /**
             * Not annotated, so Gson reads and writes it under the key check by default; it starts
             * false for each new option.
             */
            private boolean check;

            public Integer getCreatetime() {
                return createtime;
            }

            public String getGroupName() {
                return groupName;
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

            public String getPrice() {
                return price;
            }

            public Integer getUpdatetime() {
                return updatetime;
            }

            public String getWeigh() {
                return weigh;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public void setCreatetime(Integer createtime) {
                this.createtime = createtime;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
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

            public void setPrice(String price) {
                this.price = price;
            }

            public void setUpdatetime(Integer updatetime) {
                this.updatetime = updatetime;
            }

            public void setWeigh(String weigh) {
                this.weigh = weigh;
            }
        }
    }
}
