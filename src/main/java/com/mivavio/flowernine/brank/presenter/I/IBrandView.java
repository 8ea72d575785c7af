package com.mivavio.flowernine.brank.presenter.I;

import com.data.module.bean.brank.FNBrankBean;
import com.data.module.bean.realtime.FNRealBannerBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

/**
 * 品牌: the banner and one page of goods arrive separately, in either order.
 */
public interface IBrandView extends IErrorView {
    /**
     * May arrive before or after the goods, or never, since a banner without content is dropped.
     */
    void onBannerLoaded(FNRealBannerBean.ContentDTO content);

    /**
     * The list passed here is never empty.
     */
    void onBrandListLoaded(List<FNBrankBean.ContentDTO.DataDTO> contentDtos);
}
