package com.mivavio.flowernine.mine.presenter.I;

import com.data.module.bean.mine.FNTracksBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

/**
 * 我的足迹: one page of browsing history.
 */
public interface ITracksView extends IErrorView {
    /**
     * Only the page's entries arrive, so the view must track the page it requested.
     */
    void showTracks(List<FNTracksBean.ContentDTO> list);
}
