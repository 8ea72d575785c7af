/*
 * Runs the phone-and-password sign-in screen. loginWithPassword checks the typed mobile, the
 * password and the agreement checkbox, then hands them to a CodePwdForgetPresenter from LoginImpl.
 * The presenter answers through onLoginSuccess or showErrorCode, and each one hides the loading
 * dialog that loginWithPassword opened. Other buttons open the register, code-login,
 * change-password and forget-password pages. initDialog stores this page in the static instance so
 * the register page can close it after a successful sign-up.
 */
package com.mivavio.flowernine.activity.loginRegister;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.bean.login.FNLoginInfoBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.activity.presenter.I.ICodePwdForgetView;
import com.mivavio.flowernine.activity.presenter.LoginContract;
import com.mivavio.flowernine.activity.presenter.LoginImpl;
import com.mivavio.flowernine.util.FNLoginUtils;

/**
 * 功能描述：账号密码登录<br/>
 */
@Route(path = "/flowernine/activity/loginRegister/FNLoginPwdActivity")
public class FNLoginPwdActivity extends BaseMvpActivity<LoginContract.CodePwdForgetPresenter> implements View.OnClickListener, ICodePwdForgetView {

    @BindView(R.id.titleBar) public ColorTitleBar mTitlebar;

    @BindView(R.id.register) public RoundTextView register;//注册

    @BindView(R.id.codeLogin) public TextView codeLogin;//验证码登录

    @BindView(R.id.pwdLogin) public RoundTextView pwdLogin;//登录

    @BindView(R.id.password) public EditText password;//密码

    @BindView(R.id.mobile) public EditText mobile;//手机号

    @BindView(R.id.eyes) public ImageView eyes;//显示隐藏密码

    @BindView(R.id.updataPwd) public TextView updataPwd;

    @BindView(R.id.forgetPwd) public TextView forgetPwd;

    @BindView(R.id.tipText) public TextView tipText;

    @BindView(R.id.checkbox) public CheckBox checkbox;

    /**
     * Tracks whether the password field is masked; each tap on eyes flips it and calls the
     * matching FNLoginUtils show or hide method, so flag and field must stay in step.
     */
    public boolean passwordHidden  = true;

    public FlowerLoadingDialog loadingDialog;

    // lets the register page close this page after a successful registration
    public static FNLoginPwdActivity instance = null;

    /**
     * Creates the loading dialog that loginWithPassword and both presenter callbacks use, so those
     * depend on this having run first; it also publishes this page in instance.
     */
    @Override
    public void initDialog() {
        super.initDialog();
        instance = this;
        loadingDialog = new FlowerLoadingDialog(FNLoginPwdActivity.this);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Reset to masked whenever listeners are set up, matching the field's starting state.
        passwordHidden = true;
        // Turns two parts of tipText into clickable links; each opens a web page in
        // FNWebviewActivity titled with a localized string.
        FNLoginUtils.setAgreementText(FNLoginPwdActivity.this, tipText, new FNLoginUtils.OnSpannableListener() {
            @Override
            public void onPolicyClick() {
                KLog.log("隐私政策");
                FNWebviewActivity.openUrlWithTitle(FNLoginPwdActivity.this, "https://app.company.example/printGraffiti/privacy.html?platform=android", getString(R.string.fn_mine_privacy_policy));
            }

            @Override
            public void onAgreementClick() {
                KLog.log("用户协议");
                FNWebviewActivity.openUrlWithTitle(FNLoginPwdActivity.this, "https://app.company.example/printGraffiti/agreement.html", getString(R.string.fn_mine_user_agreement));
            }
        });
        register.setOnClickListener(this);
        codeLogin.setOnClickListener(this);
        pwdLogin.setOnClickListener(this);
        eyes.setOnClickListener(this);
        updataPwd.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar titleBar, int flag) {
                // Only the left title-bar item closes the page; any other flag is ignored.
                if (flag == R.id.left_layout) {
                    finish();
                }
            }
        });
    }
    @Override
    public LoginContract.CodePwdForgetPresenter createPresenter() {
        return new LoginImpl.CodePwdForgetImpl();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_login_pwd;
    }

    public final void loginWithPassword(){
        // Both inputs are trimmed, so a password typed as " abc123 " is checked and sent as
        // "abc123".
        String mobileStr = mobile.getText().toString().trim();
        String pwdStr = password.getText().toString().trim();

        // Checks run in order and stop at the first failure with a single toast: empty mobile,
        // then an empty or badly formed password (sharing one message), then an unchecked
        // agreement box. Nothing is sent until all three pass.
        if(AppStringUtils.isEmpty(mobileStr)) {
            showToastRes(R.string.fn_register_mobile_email);
            return;
        }

        if (AppStringUtils.isEmpty(pwdStr) || !FNLoginUtils.isValidPassword(pwdStr)) {
            showToastRes(R.string.fn_password_format_incorrect);
            return;
        }
        if(!checkbox.isChecked()) {
            showToastRes(R.string.fn_login_agreement_policy_tip);
            return;
        }
        // The loading dialog shows before the request; onLoginSuccess and showErrorCode each dismiss it,
        // so every outcome must reach one of them.
        loadingDialog.showLoading();
        presenter.submitForm(0, mobileStr, "", pwdStr);
    }


    @Override
    public void onLoginSuccess(FNLoginInfoBean.ContentDTO bean) {
        loadingDialog.dismissLoading();
        finish();
    }
    @Override
    public void onClick(View view) {
        // register, codeLogin, updataPwd and forgetPwd act only when
        // FNCheckClickUtils.isValidClick() returns true; pwdLogin and eyes are not gated this way.
        if(view.getId() == R.id.register) {
             if (FNCheckClickUtils.isValidClick()) {
                 startActivity(new Intent(FNLoginPwdActivity.this, FNRegisterActivity.class));
             }
        }else if(view.getId() == R.id.codeLogin) {
            if (FNCheckClickUtils.isValidClick()) {
                startActivity(new Intent(FNLoginPwdActivity.this, FNLoginCodeActivity.class));
            }
        }else if(view.getId() == R.id.pwdLogin) {
            loginWithPassword();
        }else if(view.getId() == R.id.eyes) {
            if(passwordHidden) {
                passwordHidden = false;
                FNLoginUtils.showPassword(FNLoginPwdActivity.this, password, eyes);
            }else {
                passwordHidden = true;
                FNLoginUtils.hidePassword(FNLoginPwdActivity.this, password, eyes);
            }
        }else if(view.getId() == R.id.updataPwd) {
            if (FNCheckClickUtils.isValidClick()) {
                FNChangePwdActivity.start(FNLoginPwdActivity.this);
            }
        }else if(view.getId() == R.id.forgetPwd) {
            if (FNCheckClickUtils.isValidClick()) {
                FNForgetPwdActivity.start(FNLoginPwdActivity.this);
            }
        }
    }

    @Override
    public void showErrorCode(String msg, int code) {
        super.showErrorCode(msg, code);
        loadingDialog.dismissLoading();
        showToast(msg);
    }
}
