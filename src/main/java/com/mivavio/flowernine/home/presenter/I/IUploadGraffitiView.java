/*
 * Upload screen callbacks: it inherits the list, type and background results of IDownloadView and
 * adds the created and price responses from UploadGraffitiPresenter.
 */
package com.mivavio.flowernine.home.presenter.I;

import com.data.module.bean.home.graffiti.FNCreateGraffitiBean;
import com.data.module.bean.home.graffiti.FNObtainPriceBean;

public interface IUploadGraffitiView extends IDownloadView {
    void onGraffitiCreated(FNCreateGraffitiBean.ContentDTO baseResponse);

    void onPriceObtained(FNObtainPriceBean.ContentDTO baseResponse);
}
