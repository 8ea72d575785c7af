/*
 * Event with a single flag, fixed in the constructor and read by receivers through isChanged.
 */
package com.common.module.util.eventbus;

/**
 * 收藏有变，changed 为 true 时收藏列表重新加载。
 */
public class FNWishMessage {

    private boolean changed;

    public FNWishMessage(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }
}
