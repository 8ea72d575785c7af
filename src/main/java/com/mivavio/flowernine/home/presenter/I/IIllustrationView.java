/*
 * Receives the list requested by IllustrationPresenter.loadIllustrations; load failures come
 * through the inherited IErrorView callbacks.
 */
package com.mivavio.flowernine.home.presenter.I;

import com.data.module.bean.home.graffiti.FNIllustrationBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

public interface IIllustrationView extends IErrorView {
    void showIllustrations(List<FNIllustrationBean.ContentDTO> bean);
}
