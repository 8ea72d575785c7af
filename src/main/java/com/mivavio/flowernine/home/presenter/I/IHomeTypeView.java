/*
 * Receives the category list from HomeTypePresenter.loadHomeTypes, with failures reported through
 * IErrorView.
 */
package com.mivavio.flowernine.home.presenter.I;

import com.common.module.view.realtime.FNHomeTypeBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

public interface IHomeTypeView extends IErrorView {
    void showHomeTypes(List<FNHomeTypeBean.ContentDTO> bean);
}
