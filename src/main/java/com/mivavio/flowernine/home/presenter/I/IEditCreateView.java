/*
 * Single success callback for submitCustomizedCreate, carrying the created result and the caller's
 * submitted values; errors arrive via IErrorView.
 */
package com.mivavio.flowernine.home.presenter.I;

import com.data.module.bean.home.graffiti.FNCreateGraffitiBean;
import com.data.module.mvp.IErrorView;

public interface IEditCreateView extends IErrorView {
    void onSubmitSuccess(FNCreateGraffitiBean.ContentDTO baseResponse, int orderSpu,
                          boolean isCustomized);
}
