/*
 * View for SearchPresenter. It extends IBrandView, so a search screen also handles every
 * brand-view callback, and adds banner, search-type and details results. showDetails passes back a
 * key string with the details.
 */
package com.mivavio.flowernine.home.presenter.I;

import com.common.module.view.screen.FNSearchTypeBean;
import com.data.module.bean.brank.FNBrankBean;
import com.data.module.bean.home.details.FNDetailsBean;
import com.mivavio.flowernine.brank.presenter.I.IBrandView;

import java.util.List;

public interface ISearchView extends IBrandView {
    void showBannerList(List<FNBrankBean.ContentDTO.DataDTO> bean);
    void showDetails(FNDetailsBean.ContentDTO bean,String key);

    void showSearchTypes(List<FNSearchTypeBean.ContentDTO> bean);
}
