package com.mivavio.flowernine.home.presenter.I;

import com.data.module.bean.home.graffiti.FNCreateGraffitiBean;
import com.data.module.bean.home.graffiti.FNObtainPriceBean;

/**
 * Inherits download callbacks and error handling from IDownloadView.
 */
public interface IUploadGraffitiView extends IDownloadView {
    void showUploadResult(FNCreateGraffitiBean.ContentDTO baseResponse);

    void showUploadPrice(FNObtainPriceBean.ContentDTO baseResponse);
}
