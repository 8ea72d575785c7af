package com.mivavio.flowernine.activity.presenter;

import com.data.module.mvp.IErrorView;
import com.data.module.mvp.IPresenter;
import com.mivavio.flowernine.activity.presenter.I.ICodePwdForgetView;
import com.mivavio.flowernine.activity.presenter.I.IRegisterView;
import com.mivavio.flowernine.activity.presenter.I.ISlpshView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Groups the presenter contracts for the password, register and splash screens; each presenter is
 * bound to its own view type through IPresenter.
 */
public class LoginContract {

    //设置页 修改密码
    public interface ChangePwdPresenter extends IPresenter<IErrorView>{
        void changePassword(String mOldPsw,String mNewPsw);
    }

    //忘记密码
    public interface CodePwdForgetPresenter extends IPresenter<ICodePwdForgetView>{
        /**
         * The sms value selects both the endpoint and the form fields, through
         * FNLoginInfoBean.getUrl and getParams.
         */
        void submitForm(int sms,String mobile,String smscode,String password);
    }

    //注册
    public interface RegisterPresenter extends IPresenter<IRegisterView>{
        void register(String mobile,String password,String yzmCode,String refackCode);
    }

    //splash 闪屏页 活动
    public interface SlpshActivitiesPresenter extends IPresenter<ISlpshView>{
        /**
         * The activity is passed in so the cached-splash read can be bound to its lifecycle.
         */
        void refreshSplash(RxAppCompatActivity context);
    }
}
