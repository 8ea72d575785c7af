/*
 * Declares the single callback through which LogisticsPresenter delivers an order's logistics
 * content.
 */
package com.mivavio.flowernine.mine.presenter.I;

import com.data.module.bean.mine.order.FNLogisticsBean;
import com.data.module.mvp.IErrorView;

/**
 * 物流信息 of one order.
 */
public interface ILogisticsView extends IErrorView {
    void showLogistics(FNLogisticsBean.ContentDTO content);
}
