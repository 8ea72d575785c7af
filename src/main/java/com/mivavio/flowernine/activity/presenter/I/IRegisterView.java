/*
 * Receives the registration content after RegisterImpl parses a reply; errors arrive through
 * IErrorView.
 */
package com.mivavio.flowernine.activity.presenter.I;

import com.data.module.bean.login.FNRegisterBean;
import com.data.module.mvp.IErrorView;

//注册
public interface IRegisterView extends IErrorView{
    void showRegisterResult(FNRegisterBean.ContentDTO contentBean);
}
