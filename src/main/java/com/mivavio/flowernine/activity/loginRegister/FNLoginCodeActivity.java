/*
 * Logs a user in with a phone number and SMS code. Taps on the get-code and login buttons run only
 * when FNCheckClickUtils.isValidClick allows them. requestCode checks the phone, sends to the
 * login endpoint and starts a 60-second lock on the button once onCodeSent fires. submitLogin
 * checks phone and code, then requires the agreement checkbox, shows the loading dialog and calls
 * submitForm with 1 and an empty password. On success it closes itself and the password-login
 * screen.
 */
package com.mivavio.flowernine.activity.loginRegister;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.ToolPhone;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.count.FNCountDownUtil;
import com.data.module.ResponseManager;
import com.data.module.bean.login.FNLoginInfoBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.activity.presenter.I.ICodePwdForgetView;
import com.mivavio.flowernine.activity.presenter.LoginContract;
import com.mivavio.flowernine.activity.presenter.LoginImpl;
import com.mivavio.flowernine.util.FNLoginUtils;

public class FNLoginCodeActivity extends BaseMvpActivity<LoginContract.CodePwdForgetPresenter>
implements View.OnClickListener,
        ICodePwdForgetView{
    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;
    @BindView(R.id.codeLogin)
    public RoundTextView codeLogin;
    @BindView(R.id.getCode)
    public RoundTextView mGetCode;
    @BindView(R.id.mobile)
    public EditText mobile;
    @BindView(R.id.editCode)
    public EditText editCode;
    @BindView(R.id.tipText)
    public TextView tipText;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;

    /**
     * Set only once a code has been sent; onDestroy cancels it, as the reset screen does.
     */
    public FNCountDownUtil countDownUtil;
    public FlowerLoadingDialog loadingDialog;

    @Override
    public LoginContract.CodePwdForgetPresenter createPresenter() {
        return new LoginImpl.CodePwdForgetImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    public void initDialog() {
        super.initDialog();
        loadingDialog = new FlowerLoadingDialog(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Makes tipText's agreement wording clickable; each span opens an in-app web page whose
        // title comes from string resources.
        FNLoginUtils.setAgreementText(this, tipText, new FNLoginUtils.OnSpannableListener() {
            @Override
            public void onPolicyClick() {
                KLog.log("隐私政策");
                FNWebviewActivity.openUrlWithTitle(FNLoginCodeActivity.this, "https://app.company.example/printGraffiti/privacy.html?platform=android", getString(R.string.fn_mine_privacy_policy));
            }

            @Override
            public void onAgreementClick() {
                KLog.log("用户协议");
                FNWebviewActivity.openUrlWithTitle(FNLoginCodeActivity.this, "https://app.company.example/printGraffiti/agreement.html", getString(R.string.fn_mine_user_agreement));
            }
        });

        // Only the two buttons and the title bar are wired; this screen has no password field or
        // eye icons.
        codeLogin.setOnClickListener(this::onClick);
        mGetCode.setOnClickListener(this::onClick);
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar titleBar, int key) {
                if (key == R.id.left_layout) {
                    finish();
                }
            }
        });
    }

    // Locks the code button for 60 seconds and shows the remaining seconds on it
    public final void startCountDown() {
        // A new countdown is created for each sent code and stored so onDestroy can cancel it.
        countDownUtil = FNCountDownUtil.create();
        countDownUtil.setMillisInFuture(60000L)
                .setCountDownInterval(1000L)
                .setTickDelegate(new FNCountDownUtil.TickDelegate() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mGetCode.setClickable(false);
                        mGetCode.setBackgroundColor(ContextCompat.getColor(FNLoginCodeActivity.this, R.color.fn_color_676767));
                        // Whole seconds via integer division; for example, 1500 ms left shows
                        // "1s".
                        mGetCode.setText(millisUntilFinished / 1000L + "s");
                    }
                })
                .setFinishDelegate(new FNCountDownUtil.FinishDelegate() {
                    @Override
                    public void onFinish() {
                        mGetCode.setClickable(true);
                        mGetCode.setBackgroundColor(ContextCompat.getColor(FNLoginCodeActivity.this, R.color.fn_color_333333));
                        mGetCode.setText(getString(R.string.fn_register_get_code));
                    }
                })
                .start();
    }

    public final void requestCode() {
        String mob = mobile.getText().toString().trim();

        if (AppStringUtils.isEmpty(mob)) {
            showToastRes(R.string.fn_code_edit_mobile);
        } else if (!ToolPhone.isMobileNumber(mob)) {
            showToastRes(R.string.fn_mobile_format_tip);
        } else {
            // Codes for this screen go to the login endpoint, not the reset one.
            ResponseManager.sendSmsCode(this, "/api/login/message_new_login", mob, new ResponseManager.OnCodeCallBack() {
                @Override
                public void onCodeSent() {
                    startCountDown();
                }
            });
        }
    }

    public final void submitLogin() {
        String mob = mobile.getText().toString().trim();
        String code = editCode.getText().toString().trim();

        if (AppStringUtils.isEmpty(mob)) {
            showToastRes(R.string.fn_code_edit_mobile);
        } else if (!ToolPhone.isMobileNumber(mob)) {
            showToastRes(R.string.fn_mobile_format_tip);
        } else if (AppStringUtils.isEmpty(code)) {
            showToastRes(R.string.fn_register_edit_code);
        } else if (!checkbox.isChecked()) {
            showToastRes(R.string.fn_login_agreement_policy_tip);
        } else {
            loadingDialog.showLoading();
            // 1 selects this flow in the shared presenter; the empty string fills the password
            // slot because this login sends no password.
            presenter.submitForm(1, mob, code, "");
        }
    }

    @Override
    public void onLoginSuccess(FNLoginInfoBean.ContentDTO bean) {
        loadingDialog.dismissLoading();
        // Close the password login screen as well, if it is open
        if (FNLoginPwdActivity.instance != null) {
            FNLoginPwdActivity.instance.finish();
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getCode:
                // When isValidClick returns false the tap is dropped silently, with no toast.
                if (FNCheckClickUtils.isValidClick()) {
                    requestCode();
                }
                break;
            case R.id.codeLogin:
                if (FNCheckClickUtils.isValidClick()) {
                    submitLogin();
                }
                break;
        }
    }

    @Override
    public void showErrorCode(String msg, int code) {
        super.showErrorCode(msg, code);
        loadingDialog.dismissLoading();
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no code was sent; otherwise cancelling keeps the countdown from updating the
        // button after the screen is gone.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
    }
}
