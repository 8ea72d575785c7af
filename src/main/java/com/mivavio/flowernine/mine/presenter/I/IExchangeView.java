package com.mivavio.flowernine.mine.presenter.I;

import com.data.module.bean.brank.FNBrankBean;
import com.data.module.bean.mine.FNExchangeRecordBean;
import com.data.module.bean.realtime.FNRealBannerBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

/**
 * 积分兑换: the goods that can be exchanged and the past exchange records.
 */
public interface IExchangeView extends IErrorView {
    /**
     * ExchangePresenter has no banner request of its own, so only the implementing presenter
     * decides when this is called.
     */
    void onBannerLoaded(FNRealBannerBean.ContentDTO contentDTO);

    void onMarketListLoaded(List<FNBrankBean.ContentDTO.DataDTO> markerData);

    void onExchangeRecordLoaded(List<FNExchangeRecordBean.ContentDTO> marketData);
}
