/*
 * View callback receiving a loaded list of exclusive poster entries, plus the error reporting
 * inherited from IErrorView.
 */
package com.mivavio.flowernine.realtime.presenter.I;

import com.data.module.bean.realtime.FNExclusivePosterBean;
import com.data.module.mvp.IErrorView;

import java.util.List;

public interface IExclusivePosterView  extends IErrorView {
    void  setExclusivePosterList(List<FNExclusivePosterBean.ContentBean.DataBean> datas);

}
