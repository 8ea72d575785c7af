/*
 * Declares the single callback through which PaySuccessPresenter.loadRecommend delivers the
 * recommended goods list.
 */
package com.mivavio.flowernine.mine.presenter.I;

import com.data.module.bean.home.FNRecommendBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

/**
 * 支付成功: the recommended goods.
 */
public interface IPaySuccessView extends IErrorView {
    void onRecommendList(List<FNRecommendBean.ContentBean.TuijianBean.ListBean> list);
}
