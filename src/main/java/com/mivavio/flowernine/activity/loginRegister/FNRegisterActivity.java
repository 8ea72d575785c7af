/*
 * Runs the sign-up screen. A phone number requests an SMS code through ResponseManager, and a
 * 60-second countdown then locks the get-code button. submitRegister checks phone, code and both
 * password entries before passing them, with the invitation code, to a RegisterPresenter from
 * LoginImpl. The presenter answers through showRegisterResult or showErrorCode, and both hide the
 * loading dialog shown before the request. On success the page also closes the password-login page
 * held in FNLoginPwdActivity.instance, and onDestroy cancels any running countdown.
 */
package com.mivavio.flowernine.activity.loginRegister;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.count.FNCountDownUtil;
import com.data.module.ResponseManager;
import com.data.module.bean.login.FNRegisterBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.presenter.I.IRegisterView;
import com.mivavio.flowernine.activity.presenter.LoginContract;
import com.mivavio.flowernine.activity.presenter.LoginImpl;
import com.mivavio.flowernine.util.FNLoginUtils;

/**
 * 功能描述：注册页面<br/>
 */
public class FNRegisterActivity extends BaseMvpActivity<LoginContract.RegisterPresenter> implements View.OnClickListener, IRegisterView {

    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;

    @BindView(R.id.mobile)
    public EditText mobile;//手机号

    @BindView(R.id.editCode)
    public EditText editCode;//验证码

    @BindView(R.id.getCode)
    public RoundTextView mGetCode;//获取验证码

    @BindView(R.id.register)
    public RoundTextView register;//注册

    @BindView(R.id.settingPwd)
    public EditText settingPwd;//设置密码

    @BindView(R.id.settingEyes)
    public ImageView settingEyes;//设置密码显示隐藏

    @BindView(R.id.submitPwd)
    public EditText submitPwd;//确认密码

    @BindView(R.id.submitEyes)
    public ImageView submitEyes;//确认密码显示隐藏

    @BindView(R.id.invitationCode)
    public EditText invitationCode;//邀请码

    /**
     * One flag per password field; each tap on the matching eye icon flips it and calls
     * FNLoginUtils to show or hide that field.
     */
    public boolean settingPwdHidden = true;
    public boolean submitPwdHidden = true;

    /**
     * Assigned only by runCountDown, so it stays null until a code request's callback has fired.
     */
    public FNCountDownUtil countDownUtil;

    /**
     * Created in initDialog; submitRegister and both presenter callbacks rely on it.
     */
    public FlowerLoadingDialog loadingDialog;

    @Override
    public void initDialog() {
        super.initDialog();
        loadingDialog = new FlowerLoadingDialog(FNRegisterActivity.this);
    }

    @Override
    public void initListener() {
        super.initListener();

        register.setOnClickListener(this);
        mGetCode.setOnClickListener(this);
        settingEyes.setOnClickListener(this);
        submitEyes.setOnClickListener(this);
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar titleBar, int flag) {
                if (flag == R.id.left_layout) {
                    finish();
                }
            }
        });
    }

    @Override
    public LoginContract.RegisterPresenter createPresenter() {
        return new LoginImpl.RegisterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * 验证码逻辑处理
     */
    public final void requestCode() {
        String phone = mobile.getText().toString().trim();
        // An empty phone stops here with a toast, and no request is sent.
        if (AppStringUtils.isEmpty(phone)) {
            showToastRes(R.string.fn_register_mobile_email);
            return;
        }

        // The countdown starts only when ResponseManager invokes this callback, not on the tap
        // itself.
        ResponseManager.sendSmsCode(this, "/api/login/message_new", phone, () -> startCountDown(FNRegisterActivity.this));
    }


    /**
     * Static entry point that lets the request callback run the countdown on the given page.
     */
    public static void startCountDown(FNRegisterActivity activity) {
        activity.runCountDown();
    }

    public final void runCountDown() {

        countDownUtil = FNCountDownUtil.getInstance();

        // Counts down 60 * 1000 = 60000 ms in steps of 1000 ms.
        countDownUtil.setTotalTime(60 * 1000L).setInterval(1000L)
                .setTickDelegate(new FNCountDownUtil.TickDelegate() {
                    // Each tick disables and greys the button and shows whole seconds; a value of
                    // 45999 shows "45s" because long division drops the remainder.
                    @Override
                    public void onTick(long l) {
                        mGetCode.setClickable(false);
                        mGetCode.setBackgroundColor(ContextCompat.getColor(FNRegisterActivity.this, R.color.fn_color_676767));
                        mGetCode.setText(l / 1000 + "s");
                    }
                }).setFinishDelegate(new FNCountDownUtil.FinishDelegate() {
                    // When counting ends, the button becomes clickable again with its normal color
                    // and label.
                    @Override
                    public void onFinish() {
                        mGetCode.setClickable(true);
                        mGetCode.setBackgroundColor(ContextCompat.getColor(FNRegisterActivity.this, R.color.fn_color_333333));
                        mGetCode.setText(getString(R.string.fn_register_get_code));
                    }
                }).start();
    }

    public final void submitRegister() {
        // All inputs are trimmed, so a password made only of spaces counts as empty.
        String phone = mobile.getText().toString().trim();
        String code = editCode.getText().toString().trim();
        String settingPwdS = settingPwd.getText().toString().trim();
        String submitPwdS = submitPwd.getText().toString().trim();
        String invitationCodeS = invitationCode.getText().toString().trim();

        // Checks run in order and stop at the first failure with one toast: phone, code, both
        // passwords present, both passing FNLoginUtils.isValidPassword, then equal. The invitation
        // code is never checked and may be sent empty.
        if (AppStringUtils.isEmpty(phone)) {
            showToastRes(R.string.fn_register_mobile_email);
            return;
        }

        if (AppStringUtils.isEmpty(code)) {
            showToastRes(R.string.fn_register_edit_code);
            return;
        }

        if (AppStringUtils.isEmpty(settingPwdS) || AppStringUtils.isEmpty(submitPwdS)) {
            showToastRes(R.string.fn_register_setting_pwd);
            return;
        }
        if(!FNLoginUtils.isValidPassword(settingPwdS) || !FNLoginUtils.isValidPassword(submitPwdS)) {
            showToastRes(R.string.fn_register_setting_pwd);
            return;
        }
        // The comparison is case-sensitive: "Abc123" against "abc123" fails here.
        if (!settingPwdS.equals(submitPwdS)) {
            showToastRes(R.string.fn_register_pwd_dissimilarity);
            return;
        }
        loadingDialog.showLoading();
        presenter.register(phone, settingPwdS, code, invitationCodeS);
    }

    @Override
    public void onClick(View view) {
        // register and getCode act only when FNCheckClickUtils.isValidClick() returns true; the
        // two eye toggles always act.
        switch (view.getId()) {
            case R.id.register: {
                if(FNCheckClickUtils.isValidClick()) {
                    submitRegister();
                }
                break;
            }
            case R.id.getCode: {
                if(FNCheckClickUtils.isValidClick()) {
                    requestCode();
                }
                break;
            }
            case R.id.settingEyes:
                if (settingPwdHidden) {
                    settingPwdHidden = false;
                    FNLoginUtils.showPassword(FNRegisterActivity.this, settingPwd, settingEyes);
                } else {
                    settingPwdHidden = true;
                    FNLoginUtils.hidePassword(FNRegisterActivity.this, settingPwd, settingEyes);
                }
                break;
            case R.id.submitEyes:
                if (submitPwdHidden) {
                    submitPwdHidden = false;
                    FNLoginUtils.showPassword(FNRegisterActivity.this, submitPwd, submitEyes);
                } else {
                    submitPwdHidden = true;
                    FNLoginUtils.hidePassword(FNRegisterActivity.this, submitPwd, submitEyes);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null when no code was requested, since runCountDown is what assigns it.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
    }

    @Override
    public void showRegisterResult(FNRegisterBean.ContentDTO bean) {
        loadingDialog.dismissLoading();
        if (FNLoginPwdActivity.instance != null) {
            FNLoginPwdActivity.instance.finish();
        }
        finish();
    }

    @Override
    public void showErrorCode(String msg, int code) {
        super.showErrorCode(msg, code);
        loadingDialog.dismissLoading();
        showToast(msg);
    }
}
