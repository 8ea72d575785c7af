package com.mivavio.flowernine.home.presenter.I;

import com.common.module.view.realtime.FNHomeTypeBean;
import com.data.module.bean.home.graffiti.FNOurDesignBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

/**
 * showGraffitiImage carries the background image URL rather than list data.
 */
public interface IOurDesignView extends IErrorView {
    void showOurDesigns(List<FNOurDesignBean.ContentDTO> bean);
    void showGraffitiImage(String  msg);
    void showDesignTypes(List<FNHomeTypeBean.ContentDTO> bean);
}
