/*
 * Handles taps on a confirm-order item's quantity control. A valid tap opens FNShopUpdataDialog
 * prefilled with the entity's count. Its confirm action parses the typed number and keeps the
 * dialog open for out-of-range values; otherwise it dismisses the dialog and sends the new
 * quantity to the server. The request is chosen by the adapter's orderType, and the reply goes to
 * FNConfirmListCartCallback or FNConfirmListPriceCallback, each built from the confirm action.
 */
package com.mivavio.flowernine.mine.adapter.order;

import android.app.Activity;
import android.view.View;

import com.android.widget.utils.AppStringUtils;
import com.android.widget.view.toast.ToastLayoutUtils;
import com.common.module.bean.FNShopBagEntity;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.view.FNShopCountView;
import com.common.module.view.dialog.FNShopUpdataDialog;
import com.data.module.ResponseManager;

/**
 * @folio: 修改购物车数量的监听器
 */
public class FNConfirmListCountListener implements View.OnClickListener {
    /**
     * Holds the state read and written here: mContext, orderType, and the quantity field, which is
     * overwritten on every confirm.
     */
    public final FNConfirmListAdapter adapter;
    public final FNShopBagEntity entity;
    public final int position;
    public final FNShopCountView countView;

    public FNConfirmListCountListener(FNConfirmListAdapter adapter, FNShopBagEntity entity, int position, FNShopCountView countView) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        // Both the opening tap and the confirm tap go through FNCheckClickUtils.isValidClick, and
        // a tap it rejects does nothing.
        if (FNCheckClickUtils.isValidClick()) {
            FNShopUpdataDialog dialog = new FNShopUpdataDialog(adapter.mContext);
            dialog.show();
            dialog.setEditText(String.valueOf(entity.getCount()));
            // The action is built from this listener, and the anonymous subclass sets the action's
            // quantity field only once a value passes the range check.
            dialog.setConfirmAction(new FNConfirmListCountAction(this) {
                @Override
                public void onClick(View v) {
                    if (FNCheckClickUtils.isValidClick()) {
                        // Integer.parseInt throws on an empty or non-numeric entry, so the dialog
                        // input must always yield digits. The parsed value is stored on the
                        // adapter, and the accepted one is kept for this confirm's callbacks.
                        adapter.quantity = Integer.parseInt(dialog.getNumber());
                        // The accepted range is 1 through 999. Entering 0 or 1000 shows the toast
                        // and returns with the dialog still open, while 999 passes;
                        // adapter.quantity already holds the rejected value at that point.
                        if (adapter.quantity <= 0 || adapter.quantity >= 1000) {
                            ToastLayoutUtils.showToast((Activity) adapter.mContext, "数量范围在1-1000内");
                            return;
                        }
                        // Dismissing only after validation lets the user correct a rejected entry
                        // in the same dialog.
                        dialog.dismiss();
                        quantity = adapter.quantity;
                        // orderType 3 updates the cart count, 1 asks for a personal price, and any
                        // other value asks for the goods price. Both price requests send the spec,
                        // or an empty string when it is empty.
                        if (adapter.orderType == 3) {
                            ResponseManager.updateCartNumber(adapter.mContext, entity.getGoodsId(),
                                    adapter.quantity, new FNConfirmListCartCallback(this));
                        } else if (adapter.orderType == 1) {
                            ResponseManager.fetchPersonalSuccessPrice(adapter.mContext, entity.getGoodsId(),
                                    adapter.quantity,
                                    !AppStringUtils.isEmpty(entity.getSpec()) ? entity.getSpec() : "",
                                    new FNConfirmListPriceCallback(this));
                        } else {
                            ResponseManager.fetchGoodsPrice(adapter.mContext, entity.getGoodsId(),
                                    adapter.quantity,
                                    !AppStringUtils.isEmpty(entity.getSpec()) ? entity.getSpec() : "",
                                    new FNConfirmListPriceCallback(this));
                        }
                    }
                }
            });
        }
    }
}
