package com.mivavio.flowernine.mine.presenter.I;

import com.data.module.bean.home.graffiti.FNMyGraffitiBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

/**
 * 我的涂鸦: one page of the list, and the result of a delete.
 */
public interface IGraffitiView extends IErrorView {
    /**
     * Only the entries of one page arrive, so the view must keep track of the page it asked for.
     */
    void onDataLoaded(List<FNMyGraffitiBean.ContentDTO.DataDTO> listBeans);

    void onDeleteSuccess(String message);
}
