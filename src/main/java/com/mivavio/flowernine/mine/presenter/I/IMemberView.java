package com.mivavio.flowernine.mine.presenter.I;

import com.data.module.bean.mine.FNIntegralBean;
import com.data.module.bean.mine.FNRecentPointsBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

/**
 * 会员: the integral balance (cached first, then fresh) and the latest point changes.
 */
public interface IMemberView extends IErrorView {
    void onRecentPointsLoaded(List<FNRecentPointsBean.ContentDTO.DataDTO> recentPointsList);

    /**
     * Called once with the cached balance and again with the fresh one, so showing it twice must
     * be harmless.
     */
    void showIntegral(FNIntegralBean.ContentDTO integral);
}
