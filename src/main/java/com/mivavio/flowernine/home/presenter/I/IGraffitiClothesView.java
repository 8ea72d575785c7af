package com.mivavio.flowernine.home.presenter.I;

import com.data.module.bean.home.graffiti.FNDownloadTypeBean;
import com.data.module.bean.home.graffiti.FNIllustrationDetailsBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

/**
 * illusId in showDownloadTypeDialog names the illustration the type list is for.
 */
public interface IGraffitiClothesView extends IErrorView {
    void onDetailsLoaded(FNIllustrationDetailsBean.ContentDTO detailsBean);

    void showDownloadTypeDialog(List<FNDownloadTypeBean.ContentDTO> bean, String illusId);
}
