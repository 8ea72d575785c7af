/*
 * Event with one flag. It stays false until setAllChecked is called, and isAllChecked returns it
 * as is.
 */
package com.common.module.util.eventbus;

/**
 * 购物袋里的商品是否已全部选中，用于同步“全选”勾选框。
 */
public class FNShopMessageEvent {

    private boolean allChecked;

    public boolean isAllChecked() {
        return allChecked;
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }
}
