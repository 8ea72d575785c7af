/*
 * Callbacks a details screen receives from DetailsPresenter: full, ordinary and customized detail
 * payloads, the guess-like list and the submitted order, with failures through the inherited
 * IErrorView methods.
 */
package com.mivavio.flowernine.home.presenter.I;

import com.data.module.bean.home.details.FNCustomizedBean;
import com.data.module.bean.home.details.FNDetailsBean;
import com.data.module.bean.home.details.FNGuessLikeBean;
import com.data.module.bean.home.details.FNOrdinaryDetailsBean;
import com.data.module.bean.home.graffiti.FNCreateGraffitiBean;
import com.data.module.mvp.IErrorView;
import com.mivavio.flowernine.widget.dialog.bean.FNSubmitEntity;

import java.util.List;

public interface IDetailsView extends IErrorView {

    void onDetails(FNDetailsBean.ContentDTO detailsBean);

    /**
     * Apart from the first argument, every parameter mirrors submitDetailsOrder in the same order.
     */
    void onSubmitDetailsOrder(FNCreateGraffitiBean.ContentDTO obtainPriceBean, int orderSpu,
                          int designId, int printingModeId, String description,
                          String otherPartName, List<FNSubmitEntity.PartsDTO.ValueDTO> partsList, boolean isCustomized);
    void showGuessLike(List<FNGuessLikeBean.ContentDTO> bean);

    void showOrdinaryDetails(FNOrdinaryDetailsBean.ContentDTO detailsBean);

    void onCustomized(FNCustomizedBean.ContentDTO detailsBean);
}
