/*
 * Receives the list loaded by SearchHistory.loadSearchHistory; errors come through IErrorView.
 */
package com.mivavio.flowernine.home.presenter.I;

import com.data.module.bean.home.FNSearchHistoryBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

public interface ISearchHistoryView extends IErrorView {
    void showSearchHistory(List<FNSearchHistoryBean.ContentDTO> bean);
}
