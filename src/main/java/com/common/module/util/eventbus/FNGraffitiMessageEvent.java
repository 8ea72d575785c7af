/*
 * The allChecked flag is written with setAllChecked and read with isChecked; it is false until
 * set.
 */
package com.common.module.util.eventbus;

/**
 * 我的涂鸦是否已全部选中，用于同步“全选”勾选框。
 */
public class FNGraffitiMessageEvent {

    private boolean allChecked;

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    public boolean isChecked() {
        return allChecked;
    }
}
