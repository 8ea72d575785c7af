/*
 * Receives the login content once CodePwdForgetImpl's submit succeeds; errors arrive through
 * IErrorView.
 */
package com.mivavio.flowernine.activity.presenter.I;

import com.data.module.bean.login.FNLoginInfoBean;
import com.data.module.mvp.IErrorView;

//忘记密码
public interface ICodePwdForgetView extends IErrorView{
    void onLoginSuccess(FNLoginInfoBean.ContentDTO info);
}
