/*
 * Declares the single callback through which IntegealPresenter.loadRecentPoints delivers one page
 * of point changes.
 */
package com.mivavio.flowernine.mine.presenter.I;

import com.data.module.bean.mine.FNRecentPointsBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

/**
 * 积分明细: one page of point changes.
 */
public interface IRecentPointsView extends IErrorView {
    void showRecentPoints(List<FNRecentPointsBean.ContentDTO.DataDTO> pointsBeans);
}
