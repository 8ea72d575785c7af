/*
 * View for CustomizedEditPresenter, receiving the edit icon list; other outcomes arrive through
 * IErrorView.
 */
package com.mivavio.flowernine.home.presenter.I;

import com.data.module.bean.home.graffiti.FNEditIconBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

public interface IEditView extends IErrorView {
    void showEditIcons(List<FNEditIconBean.ContentDTO> bean);
}
