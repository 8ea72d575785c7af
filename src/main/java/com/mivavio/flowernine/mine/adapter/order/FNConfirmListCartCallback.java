/*
 * Handles a successful cart count update for one confirmation row. It reads the quantity held by
 * its FNConfirmListCountAction, and reaches the row's entity, position, count view and adapter
 * through that action's parent.
 */
package com.mivavio.flowernine.mine.adapter.order;

import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.util.eventbus.EventShopRefushMessage;
import com.data.module.ResponseManager;

public class FNConfirmListCartCallback implements ResponseManager.OnUpdataCarListener {
    public final FNConfirmListCountAction parent;

    public FNConfirmListCartCallback(FNConfirmListCountAction parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        this.parent.parent.entity.setCount(this.parent.quantity);
        this.parent.parent.adapter.shopBagList.get(this.parent.parent.position).setCount(this.parent.quantity);
        this.parent.parent.countView.setNumber(String.valueOf(this.parent.quantity));
        EventBusUtil.post(new EventShopRefushMessage(true));
        // Null makes buildPriceEvent use the local shopBagList sums for price and points.
        EventBusUtil.post(this.parent.parent.adapter.buildPriceEvent(null));
    }
}
