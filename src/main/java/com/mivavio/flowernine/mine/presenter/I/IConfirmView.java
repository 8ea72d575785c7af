package com.mivavio.flowernine.mine.presenter.I;

import com.data.module.bean.mine.FNCreatePriceBean;
import com.data.module.bean.mine.address.FNAddressListBean;
import com.data.module.bean.mine.car.FNCarGiveBean;
import com.data.module.bean.mine.car.FNPriceBean;
import com.data.module.bean.mine.order.FNCreateOrderBean;
import com.data.module.mvp.IErrorView;

/**
 * 确认订单: prices, addresses, giveaway and the created order.
 */
public interface IConfirmView extends IErrorView {
    /**
     * CarCreateOrderPresenter is bound to this view. onPrice and onCreatePrice are separate
     * results, and neither one replaces the other.
     */
    void onPrice(FNPriceBean.ContentDTO data);

    void onCreatePrice(FNCreatePriceBean.ContentDTO data);

    /**
     * needShowDialog is the flag the query was made with, handed back unchanged.
     */
    void onCarGiveaway(FNCarGiveBean.ContentDTO data, boolean needShowDialog);

    void onCreateOrder(FNCreateOrderBean.ContentDTO data);

    void onDefaultAddress(FNAddressListBean.ContentDTO data);
}
