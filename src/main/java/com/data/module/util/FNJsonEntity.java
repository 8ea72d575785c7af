/*
 * Holds parameter objects that are sent to the server as JSON. ByOrderJson has setters only, and
 * its field names match the snake_case keys.
 */
package com.data.module.util;

/**
 * 提交给服务器的JSON参数的结构
 */
public class FNJsonEntity {

    /**
     * 下单时附带的赠品：商品id、数量、规格
     */
    public static class ByOrderJson {
        private int goods_id;
        private int goods_num;
        private String size;

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }
}
