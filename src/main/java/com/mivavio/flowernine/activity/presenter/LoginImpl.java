/*
 * Holds four presenters: splash, change-password, registration, and the form sent by submitForm.
 * Each presenter method first checks that its view is attached, posts a parameter map through
 * OkFactoryUtils.doPost, and answers the view from an FNCallBack, checking attachment again there
 * because the reply comes later. Registration and the form submit also update login state in
 * FNLoginInfoUtils and the caches. Splash data passes through the CacheHelper key
 * FN_SLPSH_ACTIVITIES: refreshSplash shows the cached list first and then fetches and stores a new
 * one, while the rotation index is kept in DifApplication.cacheUtil.
 */
package com.mivavio.flowernine.activity.presenter;

import androidx.annotation.NonNull;

import com.android.widget.cache.CacheHelper;
import com.android.widget.cache.CacheObserver;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.JsonParser;
import com.android.widget.utils.logger.KLog;
import com.common.module.base.DifApplication;
import com.common.module.util.FNStringUtils;
import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.util.eventbus.FNUserInfoMessage;
import com.common.module.util.umeng.UmengUtils;
import com.data.module.OkFactoryUtils;
import com.data.module.ResponseManager;
import com.data.module.bean.home.FNSlpshActivitiesBean;
import com.data.module.bean.login.FNLoginInfoBean;
import com.data.module.bean.login.FNRegisterBean;
import com.data.module.mvp.BasePresenter;
import com.data.module.mvp.IErrorView;
import com.data.module.util.FNCallBack;
import com.data.module.util.RxHelper;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.presenter.I.ICodePwdForgetView;
import com.mivavio.flowernine.activity.presenter.I.IRegisterView;
import com.mivavio.flowernine.activity.presenter.I.ISlpshView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;
import java.util.Map;

/**
 * Serves only as a container: the presenters are static nested classes, so each can be created
 * without a LoginImpl instance.
 */
public class LoginImpl {

    //获取闪屏页活动数据
    public static class SlpshActivitiesImpl
            extends BasePresenter<ISlpshView>
            implements LoginContract.SlpshActivitiesPresenter {

        @Override
        public void refreshSplash(RxAppCompatActivity activity) {
            // With no attached view nothing happens at all, neither the cached display nor the
            // request.
            if(isViewAttached()){
                // Cached data is shown before the request is sent, so a launch displays whatever
                // an earlier successful request stored; the fresh result below only goes into the
                // cache.
                showCachedSplash(activity, getView());
                Map<String, String> nameparams= OkFactoryUtils.newParams();
                nameparams.put("position","kaiping");
                OkFactoryUtils.doPost("/api/pub/banner",nameparams,new FNCallBack(){

                    @Override
                    public void onSuccess(String content, String msg) {
                        super.onSuccess(content, msg);
                        FNSlpshActivitiesBean bean = JsonParser.fromJson(content, FNSlpshActivitiesBean.class);
                        // Stores the whole parsed bean, even one with an empty list, and makes no
                        // view call; onFailed is not overridden here, so failures get only
                        // FNCallBack's default handling.
                        CacheHelper.put("FN_SLPSH_ACTIVITIES", bean);
                    }
                });

            }
        }
    }


    //设置页 修改密码
    public static class ChangePwdImpl extends BasePresenter<IErrorView> implements LoginContract.ChangePwdPresenter{

        @Override
        public void changePassword(String mOldPsw,String mNewPsw) {
            if(isViewAttached()){
                Map<String, String> nameparams= OkFactoryUtils.newParams();
                nameparams.put("old_pass",mOldPsw);
                nameparams.put("new_pass",mNewPsw);
                OkFactoryUtils.doPost("/api/my/change_pass", nameparams, new FNCallBack() {
                    // Both callbacks check isViewAttached again because the response can arrive
                    // after the screen has detached.
                    @Override
                    public void onFailed(String msg, int code) {
                        super.onFailed(msg, code);
                        if(isViewAttached()){
                            getView().showErrorCode(msg,code);
                        }
                    }

                    @Override
                    public void onSuccess(String content, String msg) {
                        super.onSuccess(content, msg);
                        if(isViewAttached()){
                            // On success only the server's msg is passed on; the content body is
                            // ignored.
                            getView().onSuccess(msg);
                        }
                    }

                });
            }
        }


    }

    //注册
    public static class RegisterImpl extends BasePresenter<IRegisterView>
        implements LoginContract.RegisterPresenter{

        @Override
        public void register(String mobile,String password,String yzmCode,String refackCode) {
            if(isViewAttached()){
                Map<String, String> nameparams= OkFactoryUtils.newParams();
                nameparams.put("mobile",mobile);
                nameparams.put("pass",password);
                nameparams.put("code",yzmCode);
                nameparams.put("yaoqing_code",refackCode);
                OkFactoryUtils.doPost("/api/login/zhuce", nameparams, new FNCallBack() {
                    @Override
                    public void onFailed(String msg, int code) {
                        super.onFailed(msg, code);
                        if(isViewAttached()){
                            getView().showErrorCode(msg,code);
                        }
                    }

                    @Override
                    public void onSuccess(String content, String msg) {
                        super.onSuccess(content, msg);
                        // A null parse result or a null content both lead to the empty_message
                        // error in the else branch.
                        FNRegisterBean registerBean = JsonParser.fromJson(content,FNRegisterBean.class);
                        if(registerBean!=null&&registerBean.getContent()!=null){
                            FNRegisterBean.ContentDTO contentBean = registerBean.getContent();
                            // The token is stored on FNLoginInfoUtils before updataUserInfo and
                            // fetchUserInfo run, and this session update happens even when the
                            // view has already detached; only the view callback is guarded.
                            FNLoginInfoUtils.token = contentBean.getToken();
                            FNLoginInfoUtils.updataUserInfo();
                            ResponseManager.fetchUserInfo();
                            if(isViewAttached()){
                                getView().showRegisterResult(contentBean);
                            }
                        }else{
                            if(isViewAttached()){
                                // Falls back to the local empty_message string with the fixed code
                                // 1111111 rather than a server code, the same as in
                                // CodePwdForgetImpl.
                                getView().showErrorCode(FNStringUtils.getStringById(R.string.empty_message),1111111);
                            }
                        }
                    }

                });
            }
        }
    }


    //忘记密码
    public static class CodePwdForgetImpl extends BasePresenter<ICodePwdForgetView>
        implements LoginContract.CodePwdForgetPresenter{

        /**事件提交*/
        @Override
        public void submitForm(int sms,String mobile,String smscode,String password) {
            if(isViewAttached()){
                // FNLoginInfoBean builds both the params and the URL from the same sms value, so
                // the two always match each other.
                Map<String, String> nameparams= FNLoginInfoBean.getParams(sms,mobile,smscode,  password);
                OkFactoryUtils.doPost(FNLoginInfoBean.getUrl(sms),nameparams,new FNCallBack(){

                    @Override
                    public void onFailed(String msg, int code) {
                        super.onFailed(msg, code);
                        if(isViewAttached()){
                            getView().showErrorCode(msg,code);
                        }
                    }

                    @Override
                    public void onSuccess(String content, String msg) {
                        super.onSuccess(content, msg);
                        FNLoginInfoBean loginInfoBean = JsonParser.fromJson(content, FNLoginInfoBean.class);
                        if(loginInfoBean!=null&&loginInfoBean.getContent()!=null){
                            FNLoginInfoBean.ContentDTO contentBean = loginInfoBean.getContent();
                            // The whole bean, not just its content, is cached under
                            // FN_USER_INFO_KEY, and this happens before setUserInfo runs.
                            CacheHelper.put("FN_USER_INFO_KEY",loginInfoBean);//存入缓存
                            // The event post and the Umeng sign-in happen only when setUserInfo
                            // returns true, but onLoginSuccess below is called either way; signIn
                            // receives the id as a decimal string through String.valueOf.
                            if(FNLoginInfoUtils.setUserInfo(contentBean)){
                                EventBusUtil.post(new FNUserInfoMessage());
                                UmengUtils.signIn(String.valueOf(FNLoginInfoUtils.id));
                            }
                            if(isViewAttached()){
                                getView().onLoginSuccess(contentBean);
                            }
                        }else{
                            if(isViewAttached()){
                                getView().showErrorCode(FNStringUtils.getStringById(R.string.empty_message),1111111);
                            }
                        }
                    }

                });
            }
        }
    }




    /**
     * Reads FN_SLPSH_ACTIVITIES from CacheHelper inside an Observable and composes it with
     * RxHelper.observableIO2Main bound to the activity. In onNext it picks one list entry by the
     * stored rotation index and hands it to the view. Nothing is shown when any level of the bean
     * is null or the list is empty, and a null view is skipped.
     */
    public static void showCachedSplash(final RxAppCompatActivity rxAppCompatActivity,final ISlpshView iSlpshView){
        Observable.create(new ObservableOnSubscribe<FNSlpshActivitiesBean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<FNSlpshActivitiesBean> emitter) throws Exception {
                // Emits what the cache holds and then completes, so the subscriber sees at most
                // one value.
                emitter.onNext(CacheHelper.get("FN_SLPSH_ACTIVITIES", FNSlpshActivitiesBean.class));
                emitter.onComplete();
            }
        })
                .compose(RxHelper.observableIO2Main(rxAppCompatActivity))
                .subscribe(new CacheObserver<FNSlpshActivitiesBean>(){
                    @Override
                    public void onNext(FNSlpshActivitiesBean value) {
                        super.onNext(value);
                        // Each level is checked in order, so a partly filled cache entry or an
                        // empty list shows nothing instead of throwing.
                        if(value!=null&&value.getContent()!=null&&value.getContent().getKaiping()!=null&&value.getContent().getKaiping().getList()!=null&&value.getContent().getKaiping().getList().size()>0){

                            String indexStr = DifApplication.cacheUtil.get("FN_SLPSH_ACTIVITIES_INDEX");
                            int index = 0;
                            // An empty stored value leaves the index at 0.
                            if(!AppStringUtils.isEmpty(indexStr)){
                                index= Integer.parseInt(indexStr);
                            }

                            List<FNSlpshActivitiesBean.ContentBean.KaipingBean.ListBean> list = value.getContent().getKaiping().getList();
                            // nextSplashIndex also advances the stored index, so successive calls
                            // rotate through the list; for example, with 3 entries and a stored
                            // "1", entry 1 is shown and "2" is saved.
                            FNSlpshActivitiesBean.ContentBean.KaipingBean.ListBean listBean = list.get(nextSplashIndex(index, list.size()));

                            if(iSlpshView!=null){
                                iSlpshView.showSplash(listBean);
                            }
                        }
                    }
                });
    }

    //返回本次展示的下标，并记下下一次的下标，越界时从0开始
    public static int nextSplashIndex(int tempIndex,int listSize){
        KLog.log("list-"+listSize);
        KLog.log("缓存-"+tempIndex);
        // With listSize 3, a stored 2 returns 2 and saves "3"; a stored 3 fails this check, saves
        // "0" and returns 0.
        if(listSize>tempIndex){
            DifApplication.cacheUtil.put("FN_SLPSH_ACTIVITIES_INDEX",""+(tempIndex+1));
            return tempIndex;
        }
        // Reached when the stored index is at or beyond the end of the list, including when the
        // list got shorter between fetches, e.g. a stored 5 with 2 entries.
        DifApplication.cacheUtil.put("FN_SLPSH_ACTIVITIES_INDEX","0");
        return 0;
    }

}
