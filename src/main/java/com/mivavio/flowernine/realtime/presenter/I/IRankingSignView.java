/*
 * View callbacks for a ranking screen: a presenter hands back a ranking list, ordinary detail
 * content with a text, or customized content with a flag, besides inherited error reporting.
 */
package com.mivavio.flowernine.realtime.presenter.I;

import com.data.module.bean.home.details.FNCustomizedBean;
import com.data.module.bean.home.details.FNDetailsBean;
import com.data.module.bean.realtime.FNRankingSignBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

public interface IRankingSignView  extends IErrorView {

    void onRankingLoaded(List<FNRankingSignBean.ContentBean.DataBean> datas);

    void onDetailsLoaded(FNDetailsBean.ContentDTO ordinaryData, String text);

    void showCustomized(FNCustomizedBean.ContentDTO customizedData, boolean b);

}
