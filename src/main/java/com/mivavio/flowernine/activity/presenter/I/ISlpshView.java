/*
 * Receives the single splash list entry that showCachedSplash picks from cached data; errors come
 * through IErrorView.
 */
package com.mivavio.flowernine.activity.presenter.I;

import com.data.module.bean.home.FNSlpshActivitiesBean;
import com.data.module.mvp.IErrorView;

//获取splash活动数据
public interface ISlpshView extends IErrorView {
    void showSplash(FNSlpshActivitiesBean.ContentBean.KaipingBean.ListBean listBean);
}
