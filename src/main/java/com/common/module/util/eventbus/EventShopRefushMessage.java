/*
 * The refresh flag is fixed when the event is built and is read with isRefresh.
 */
package com.common.module.util.eventbus;

/**
 * 购物袋内容有变，refresh 为 true 时购物袋重新加载。
 */
public class EventShopRefushMessage {

    private boolean refresh;

    public EventShopRefushMessage(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
