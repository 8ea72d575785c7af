package com.mivavio.flowernine.wish.presenter.I;

import com.data.module.bean.wish.FNWishListBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

/**
 * 心愿单: one page of wishes, and the result of a delete.
 */
public interface IWishView extends IErrorView {
    /**
     * Gets one non-empty page of wishes. An empty or unreadable page goes to onLoadError instead.
     */
    void showWishList(List<FNWishListBean.ContentDTO.DataDTO> dataDTOList);

    /**
     * Receives the second argument of a successful delete callback.
     */
    void showDeleteResult(String response);
}
