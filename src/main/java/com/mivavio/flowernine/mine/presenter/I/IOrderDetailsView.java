package com.mivavio.flowernine.mine.presenter.I;

import com.data.module.bean.mine.order.FNOrderDetailsBean;
import com.data.module.mvp.IErrorView;

/**
 * 订单详情: the details, an uploaded image (completed) and a changed address (updated).
 */
public interface IOrderDetailsView extends IErrorView {
    /**
     * OrderDetailsPresenter is bound to this view; its five requests share these three callbacks
     * and IErrorView.
     */
    void onOrderDetails(FNOrderDetailsBean.ContentDTO contentDTO);

    void onOrderCompleted(String message);

    void onOrderUpdated(String message);
}
