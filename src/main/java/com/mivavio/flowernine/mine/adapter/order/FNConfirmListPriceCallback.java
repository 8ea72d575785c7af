/*
 * Applies a count confirmed by a price request to one confirmation row. The new count comes from
 * the FNConfirmListCountAction's quantity, and the row's entity, position, count view and adapter
 * come through that action's parent.
 */
package com.mivavio.flowernine.mine.adapter.order;

import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.util.eventbus.EventShopRefushMessage;
import com.data.module.ResponseManager;
import com.data.module.bean.mine.FNCreatePriceBean;

/**
 * Price-loaded callback. It applies the confirmed quantity to the row and its view, then posts the
 * event.
 */
public class FNConfirmListPriceCallback implements ResponseManager.OnCreatePriceListener {
    public final FNConfirmListCountAction parent;

    public FNConfirmListPriceCallback(FNConfirmListCountAction parent) {
        this.parent = parent;
    }

    @Override
    public void onPriceLoaded(FNCreatePriceBean.ContentDTO price) {
        this.parent.parent.entity.setCount(this.parent.quantity);
        // The adapter's shopBagList entry is updated as well, because buildPriceEvent totals that
        // list.
        this.parent.parent.adapter.shopBagList.get(this.parent.parent.position).setCount(this.parent.quantity);
        this.parent.parent.countView.setNumber(String.valueOf(this.parent.quantity));
        EventBusUtil.post(new EventShopRefushMessage(true));
        // A non-null price supplies server totals unless the adapter's orderType is 3, in which
        // case the local sums are used.
        EventBusUtil.post(this.parent.parent.adapter.buildPriceEvent(price));
    }
}
