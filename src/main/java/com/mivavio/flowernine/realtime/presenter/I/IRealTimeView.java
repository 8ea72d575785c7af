/*
 * Callbacks through which a presenter fills the real-time screen section by section: quick-access
 * types, scene, exclusive, design, material, ranking and banner data each arrive through their own
 * method. Detail and customized content use the same shapes as IRankingSignView, and the interface
 * builds on IEditView rather than IErrorView directly.
 */
package com.mivavio.flowernine.realtime.presenter.I;

import com.common.module.view.realtime.FNHomeTypeBean;
import com.data.module.bean.home.details.FNCustomizedBean;
import com.data.module.bean.home.details.FNDetailsBean;
import com.data.module.bean.home.details.FNOrdinaryDetailsBean;
import com.data.module.bean.realtime.FNDesignExperienceBean;
import com.data.module.bean.realtime.FNExclusiveSceneBean;
import com.data.module.bean.realtime.FNRealBannerBean;
import com.data.module.bean.realtime.FNRealExclusiveBean;
import com.data.module.bean.realtime.FNRealMaterialBean;
import com.data.module.bean.realtime.FNRealRankingBean;
import com.mivavio.flowernine.home.presenter.I.IEditView;

import java.util.List;

public interface IRealTimeView extends IEditView {

    void showQuickAccess(List<FNHomeTypeBean.ContentDTO> types);

    void onSceneData(List<FNExclusiveSceneBean.ContentBean.DataBean> datas);

    void onExclusiveData(List<FNRealExclusiveBean.ContentBean.DataBean> datas);

    /**
     * Design items and their banner entries arrive together in one call, so a view can fill both
     * from the same response.
     */
    void onDesignData(List<FNDesignExperienceBean.ContentDTO.DataDTO> data, List<FNDesignExperienceBean.ContentDTO.BannerDTO> bannerData);

    /**
     * Error path for the exclusive section alone, carrying only a text, kept apart from the
     * inherited error handling.
     */
    void showExclusiveError(String text);
    void showOrdinaryDetails(FNOrdinaryDetailsBean.ContentDTO data);
    void onDetailsLoaded(FNDetailsBean.ContentDTO ordinaryData, String text);

    void onMaterialData(List<FNRealMaterialBean.ContentDTO.DataDTO> data);

    void showCustomized(FNCustomizedBean.ContentDTO customizedData, boolean b);

    void onRankingData(FNRealRankingBean.ContentBean.PaihangbangBean paihangData);

    void showBanner(FNRealBannerBean.ContentDTO banner);
}
