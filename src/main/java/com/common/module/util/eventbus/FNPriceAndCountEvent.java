/*
 * Mutable holder for shopping-bag totals, filled through setters and read through getters. Nothing
 * is computed here, and the item list is kept and returned as the same reference that was passed
 * in.
 */
package com.common.module.util.eventbus;

import com.common.module.bean.FNShopBagEntity;

import java.util.List;

/**
 * 购物袋里选中商品的合计：金额、件数、积分和选中的商品。
 */
public class FNPriceAndCountEvent {

    private double price;
    private int count;
    private int integral;
    private List<FNShopBagEntity> items;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIntegral() {
        return integral;
    }

    /**
     * Named setIntegralCount, but it writes the same field that getIntegral returns.
     */
    public void setIntegralCount(int integral) {
        this.integral = integral;
    }

    /**
     * Returns the list passed to setItems, or null if setItems was never called.
     */
    public List<FNShopBagEntity> getSelectedList() {
        return items;
    }

    public void setItems(List<FNShopBagEntity> items) {
        this.items = items;
    }
}
