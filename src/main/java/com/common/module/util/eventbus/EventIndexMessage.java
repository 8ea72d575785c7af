/*
 * Carries the index of the home tab to switch to; nothing here checks that the index is in range.
 */
package com.common.module.util.eventbus;

/**
 * 切换首页底部标签：index 为要显示的标签下标（0-4）。
 */
public class EventIndexMessage {

    private int index;

    public EventIndexMessage(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
