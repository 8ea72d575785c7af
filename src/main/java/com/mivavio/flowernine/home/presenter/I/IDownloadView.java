/*
 * Receives what DownloadPersenter loads: the download list, the available download types and a
 * background image URL, with failures through IErrorView.
 */
package com.mivavio.flowernine.home.presenter.I;

import com.data.module.bean.home.graffiti.FNDownloadBean;
import com.data.module.bean.home.graffiti.FNDownloadTypeBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

/**
 * illusId in showDownloadTypes identifies which illustration the types belong to.
 */
public interface IDownloadView extends IErrorView {
    void showDownloadList(List<FNDownloadBean.ContentDTO> bean);

    void showDownloadTypes(FNDownloadTypeBean downloadTypeBean, String illusId);

    void showBackground(String url);
}
