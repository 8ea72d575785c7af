/*
 * View callbacks of the show list: each non-empty page arrives through showList, and failures come
 * through IErrorView.
 */
package com.mivavio.flowernine.brank.presenter.I;

import com.data.module.bean.realtime.FNRealMaterialBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

/**
 * 秀场列表: one page of articles.
 */
public interface IShowListView extends IErrorView {
    void showList(List<FNRealMaterialBean.ContentDTO.DataDTO> data);
}
