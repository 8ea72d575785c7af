/*
 * Shows the launch screen and then opens FNMainActivity. Until consent is stored, a dialog asks
 * for it: declining closes all activities, accepting stores the flag.
 * checkBuildAndRequestPermissions resets the session when the stored base address has changed,
 * requests two permissions, plays the opening animation and reads the cached user info. The read's
 * callback posts a message that jumps to the main screen after 2.5 seconds. Separately, the
 * presenter may deliver a campaign image through showSplash; tapping it opens the main screen at
 * once with the campaign's extras and drops the pending message.
 */
package com.mivavio.flowernine.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.widget.cache.CacheHelper;
import com.android.widget.cache.CacheObserver;
import com.android.widget.utils.AppStringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.common.module.base.DifApplication;
import com.common.module.util.AgreeSpanClickUtil;
import com.common.module.util.AppStatusManager;
import com.common.module.util.DialogConfirmUtil;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNPermissionUtil;
import com.common.module.util.cache.CacheClearUtils;
import com.common.module.util.glide.GlideUtils;
import com.common.module.util.umeng.UmengUtils;
import com.data.module.bean.home.FNSlpshActivitiesBean;
import com.data.module.bean.login.FNLoginInfoBean;
import com.data.module.mvp.BaseMvpActivity;
import com.data.module.util.RxHelper;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.presenter.I.ISlpshView;
import com.mivavio.flowernine.activity.presenter.LoginContract;
import com.mivavio.flowernine.activity.presenter.LoginImpl;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.List;

@Route(path = "/flowernine/activity/FNSlpshActivity")
public class FNSlpshActivity extends BaseMvpActivity<LoginContract.SlpshActivitiesPresenter> implements ISlpshView {


    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.activitiesImage)
    public ImageView activitiesImage;
    /**
     * Non-empty once consent was stored. It is read from the cache only in initWindow, so
     * accepting the dialog later leaves this field empty.
     */
    public String agreementValue;//是否同意过用户协议

    /**
     * The what code of the delayed message that handleMessage turns into the jump to the main
     * screen.
     */
    public final int messageWhat = 100;
    /**
     * Delay in milliseconds between the end of the user info read and that jump.
     */
    public final int splashDelayMs = 2500;

    /**
     * Guards showSplash so only the first campaign image is loaded.
     */
    public boolean jumpScheduled = false;

    @Override
    public void initWindow(Bundle savedInstanceState) {
        super.initWindow(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).fullScreen(true).init();
        agreementValue = DifApplication.cacheUtil.getString("FN_SLPSH_AGREMENT_KEY");
        // An empty value means consent was never stored, so permissions and the splash flow wait
        // for the dialog.
        if (!AppStringUtils.isEmpty(agreementValue)) {
            checkBuildAndRequestPermissions();
        } else {
            showAgreementDialog();
        }
    }

    @Override
    public void onStartCheck() {
        super.onStartCheck();
        // A campaign is requested only if consent was already stored at creation. On the run where
        // the user accepts the dialog, this field stays empty and no campaign is fetched.
        if (!AppStringUtils.isEmpty(agreementValue)) {
            presenter.refreshSplash(this);
        }
    }

    @Override
    public void showSplash(FNSlpshActivitiesBean.ContentBean.KaipingBean.ListBean listBean) {
        // The flag is never cleared, so only the first campaign delivered to this instance is
        // shown. It does not affect the timed jump.
        if (jumpScheduled){return;}
        jumpScheduled = true;
        loadActivitiesImage(listBean.getImage_url(), listBean.getAct(), listBean.getParam(), listBean.getTitle());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_slpsh;
    }

    @Override
    public void initListener() {
        super.initListener();
        AppStatusManager.getInstance().setStatus(1);

    }

    @Override
    public LoginContract.SlpshActivitiesPresenter createPresenter() {
        return new LoginImpl.SlpshActivitiesImpl();
    }

    /**
     * 加载活动启动图
     */
    public final void loadActivitiesImage(String image_url, int act, String param, String title) {
        // Without an image URL the campaign view stays hidden and has no click listener.
        if (AppStringUtils.isEmpty(image_url)){
            return ;
        }
        activitiesImage.setVisibility(View.VISIBLE);
        Glide.with(this).load(image_url).apply(GlideUtils.buildOptions(false)).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false from both callbacks lets Glide still put the result into
                // activitiesImage itself. A failed load attaches no click listener, so the visible
                // view does nothing when tapped.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                FNSlpshActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activitiesImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (FNCheckClickUtils.isValidClick()){
                                    startMainActivity(param, act, title);
                                    // The pending delayed jump is removed so the main screen is
                                    // not started a second time after this tap.
                                    handler.removeCallbacksAndMessages(null);
                                }
                            }
                        });
                    }
                });

                return false;
            }
        }).into(activitiesImage);
    }


    public final void loadUserInfoThenJump() {

        // Success and error both schedule the same delayed message, so the jump happens whether or
        // not the cache read works.
        Observable.create(new ObservableOnSubscribe<FNLoginInfoBean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<FNLoginInfoBean> emitter) throws Exception {
                FNLoginInfoBean cacheSuport = CacheHelper.getCache("FN_USER_INFO_KEY", FNLoginInfoBean.class);
                // RxJava 2 rejects null items, so a null cache result reaches onError, which still
                // schedules the jump.
                emitter.onNext(cacheSuport);
                emitter.onComplete();
            }
        }).compose(RxHelper.observableIO2Main(this)).subscribe(new CacheObserver<FNLoginInfoBean>() {
            @Override
            public void onSuccess(FNLoginInfoBean fnLoginInfoBean) {
                super.onSuccess(fnLoginInfoBean);
                // User info is applied only when the cached bean carries content.
                if (fnLoginInfoBean.getContent() != null) {
                    FNLoginInfoUtils.setUserInfo(fnLoginInfoBean.getContent());
                }
                Message message = handler.obtainMessage(messageWhat);
                handler.sendMessageDelayed(message, splashDelayMs);
            }

            @Override
            public void onError(Throwable e) {

                super.onError(e);
                Message message = handler.obtainMessage(messageWhat);
                handler.sendMessageDelayed(message, splashDelayMs);
            }
        });

    }

    /**
     * 首次登录显示用户的协议
     */
    public final void showAgreementDialog() {
        DialogConfirmUtil.showConfirmDialog(FNSlpshActivity.this, getString(R.string.fn_dialog_title_agreement_str),
                getResources().getString(R.string.fn_agree_str),
                getString(R.string.fn_dialog_agree_submit_str),
                getString(R.string.fn_dialog_agreement_cancle_str),
                true, new DialogConfirmUtil.OnConfirmCallback() {
                    @Override
                    public void onCancel(String input) {
                        // Declining closes every activity, so the app cannot go past this screen
                        // without consent.
                        DifApplication.finishAllActivities();
                    }

                    @Override
                    public void onSuccess(String input) {
                        // Any non-empty value counts as consent, because initWindow only checks
                        // for emptiness.
                        DifApplication.cacheUtil.putString("FN_SLPSH_AGREMENT_KEY", "onSuccess");
                        checkBuildAndRequestPermissions();
                    }
                }, new AgreeSpanClickUtil.OnAgreementListener() {


                    @Override
                    public void onAgreementClick(int position) {
                        if (position == 1) {//用户协议
                            FNWebviewActivity.openUrlWithTitle(FNSlpshActivity.this, "https://app.shopfront.example/printGraffiti/agreement.html", getString(R.string.fn_mine_user_agreement));
                        } else if (position == 2) {//隐私政策
                            FNWebviewActivity.openUrlWithTitle(FNSlpshActivity.this, "https://app.shopfront.example/printGraffiti/privacy.html?platform=android", getString(R.string.fn_mine_privacy_policy));
                        }
                    }
                });
    }

    public final void checkBuildAndRequestPermissions() {
        String build_url = DifApplication.cacheUtil.getString("FN_BUILD_URL");
        // If an earlier run stored a different non-empty base address, its session is discarded:
        // chat logout, the sign-off call, user info reset, all caches and both splash campaign
        // keys. An empty value, as on first launch, skips this.
        if (!AppStringUtils.isEmpty(build_url) && (!build_url.equals("https://app.shopfront.example/"))) {
            ChatClient.getInstance().logout(true, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
            UmengUtils.signOff();
            FNLoginInfoUtils.setUserInfo();
            CacheClearUtils.clearAllCache();
            DifApplication.cacheUtil.remove("FN_SLPSH_ACTIVITIES");
            DifApplication.cacheUtil.remove("FN_SLPSH_ACTIVITIES_INDEX");
        }
        // The current address is stored each time, so the reset above runs once per change.
        DifApplication.cacheUtil.putString("FN_BUILD_URL", "https://app.shopfront.example/");

        // Granted and denied are handled the same way, so a refused permission never blocks
        // startup. Both start the opening animation and then the user info read.
        FNPermissionUtil.requestPermissionsInternal(FNSlpshActivity.this, false, new FNPermissionUtil.PermissionRequest() {
            @Override
            public void onSuccess() {
                GlideUtils.loadGif(FNSlpshActivity.this, image, R.mipmap.fn_open_screen_anim, 1);
                onPermissionsGranted(FNSlpshActivity.this);
            }

            @Override
            public void onDenied(List<String> permissions) {
                GlideUtils.loadGif(FNSlpshActivity.this, image, R.mipmap.fn_open_screen_anim, 1);
                onPermissionsGranted(FNSlpshActivity.this);
            }
        }, "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Called from both permission outcomes despite its name; it only starts loadUserInfoThenJump.
     */
    public static void onPermissionsGranted(FNSlpshActivity activity) {
        activity.loadUserInfoThenJump();
    }

    public final void jumpToMain() {
        startMainActivity("", -1, "");
    }

    /**
     * Puts the three extras that FNMainActivity.handleIntentAction reads; jumpToMain passes -1,
     * which opens nothing extra there. The splash then finishes itself with the transition
     * animation turned off.
     */
    public final void startMainActivity(String activitiesUrl, int indexAct, String title) {
        Intent intent = new Intent(this, FNMainActivity.class);
        intent.putExtra("activitiesUrl", activitiesUrl);
        intent.putExtra("indexAct", indexAct);
        intent.putExtra("title", title);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only messageWhat leads to the jump.
        if (msg.what == messageWhat) {
            jumpToMain();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 100 runs the build check and permission request again.
        if (requestCode == 100) {
            checkBuildAndRequestPermissions();
        }
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without reaching the superclass handling; every other key still goes
        // to it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

}
