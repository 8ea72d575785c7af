package com.mivavio.flowernine.mine.presenter.I;

import com.data.module.bean.home.FNRecommendBean;
import com.data.module.bean.mine.car.FNCarGiveBean;
import com.data.module.bean.mine.car.FNCarListBean;
import com.data.module.bean.mine.car.FNPriceBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

/**
 * 购物车: entries, sizes, price, giveaway and recommendations.
 */
public interface ICarView extends IErrorView {
    /**
     * CarPresenter is bound to this view. Prices are not part of the entries; they arrive
     * separately through onPriceLoaded.
     */
    void showCarList(List<FNCarListBean.ContentDTO> contentDTOList);

    void showRecommend(List<FNRecommendBean.ContentBean.TuijianBean.ListBean> listBeans);

    void onPriceLoaded(FNPriceBean.ContentDTO contentDTO);

    /**
     * The entry's id and current size come back with the size names.
     */
    void showCarSizeDialog(List<String> sizeChartArrays, int position, String personalstyleId);

    void onSizeChanged(String message);

    /**
     * The giveaway arrives on its own and can come before or after the price, so neither callback
     * should depend on the other.
     */
    void onGiveawayLoaded(FNCarGiveBean.ContentDTO contentDTO);

    void onCarDeleted(String message);
}
