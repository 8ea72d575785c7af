/*
 * Holds a selection count and a list of ids that are set separately, so nothing keeps the count
 * equal to the list size.
 */
package com.common.module.util.eventbus;

import java.util.List;

/**
 * 我的涂鸦里选中的条数和它们的 id。
 */
public class FNGraffitiCountEvent {

    private int count;
    private List<String> ids;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getSelectedIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
