/*
 * Resets a forgotten password with an SMS code. The get-code button checks the phone number, asks
 * ResponseManager.sendSmsCode to send to the reset endpoint, and locks itself for a 60-second
 * countdown once onCodeSent fires. The confirm button checks phone, code and both new password
 * fields in order, then shows the loading dialog and calls presenter.submitForm with 3, phone,
 * code and password. onLoginSuccess closes this screen and the password-login screen if it is
 * open, showErrorCode dismisses the dialog and shows a toast, and onDestroy cancels any running
 * countdown.
 */
package com.mivavio.flowernine.activity.loginRegister;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.ToolPhone;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.util.count.FNCountDownUtil;
import com.data.module.ResponseManager;
import com.data.module.bean.login.FNLoginInfoBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.presenter.I.ICodePwdForgetView;
import com.mivavio.flowernine.activity.presenter.LoginContract;
import com.mivavio.flowernine.activity.presenter.LoginImpl;
import com.mivavio.flowernine.util.FNLoginUtils;

public class FNForgetPwdActivity extends BaseMvpActivity<LoginContract.CodePwdForgetPresenter> implements View.OnClickListener, ICodePwdForgetView {
    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;
    @BindView(R.id.getCode)
    public RoundTextView mGetCode;
    @BindView(R.id.mobile)
    public EditText mobile;
    @BindView(R.id.editCode)
    public EditText editCode;
    @BindView(R.id.newPwd)
    public EditText newPwd;
    @BindView(R.id.newEyes)
    public ImageView newEyes;
    @BindView(R.id.confirmPwd)
    public EditText confirmPwd;
    @BindView(R.id.confirmEyes)
    public ImageView confirmEyes;
    @BindView(R.id.confirmForget)
    public RoundTextView confirmForget;

    /**
     * Stays null until a code has been sent; each startCountDown stores a new instance here so
     * onDestroy can cancel it.
     */
    public FNCountDownUtil countDownUtil;
    public FlowerLoadingDialog loadingDialog;
    // true while the next tap on the eye icon should reveal the password
    public boolean newPwdVisible = true;
    public boolean confirmPwdVisible = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, FNForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_froget_pwd;
    }

    @Override
    public void initDialog() {
        super.initDialog();
        loadingDialog = new FlowerLoadingDialog(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar titleBar, int key) {
                if (key == R.id.left_layout) {
                    finish();
                }
            }
        });

        confirmForget.setOnClickListener(this::onClick);
        newEyes.setOnClickListener(this::onClick);
        confirmEyes.setOnClickListener(this::onClick);
        mGetCode.setOnClickListener(this::onClick);
    }

    // Locks the code button for 60 seconds and shows the remaining seconds on it
    public final void startCountDown() {
        countDownUtil = FNCountDownUtil.create();
        countDownUtil.setMillisInFuture(60000L)
                .setCountDownInterval(1000L)
                .setTickDelegate(new FNCountDownUtil.TickDelegate() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Clickability is cleared on every tick, so the button stays locked for
                        // the whole minute.
                        mGetCode.setClickable(false);
                        mGetCode.setBackgroundColor(ContextCompat.getColor(FNForgetPwdActivity.this, R.color.fn_color_676767));
                        // Integer division shows whole seconds; for example, 59400 ms left gives
                        // 59400 / 1000 = 59, shown as "59s".
                        mGetCode.setText(millisUntilFinished / 1000L + "s");
                    }
                })
                .setFinishDelegate(new FNCountDownUtil.FinishDelegate() {
                    @Override
                    public void onFinish() {
                        // When the minute is up, the button becomes clickable again and gets back
                        // its original colour and text.
                        mGetCode.setClickable(true);
                        mGetCode.setBackgroundColor(ContextCompat.getColor(FNForgetPwdActivity.this, R.color.fn_color_333333));
                        mGetCode.setText(getString(R.string.fn_register_get_code));
                    }
                })
                .start();
    }

    @Override
    public LoginContract.CodePwdForgetPresenter createPresenter() {
        return new LoginImpl.CodePwdForgetImpl();
    }

    public final void submitReset() {
        String mob = mobile.getText().toString().trim();
        String code = editCode.getText().toString().trim();
        String pwd = newPwd.getText().toString().trim();
        String confirm = confirmPwd.getText().toString().trim();

        // Checks run in this order and stop at the first failure, so only one toast shows: empty
        // phone, bad phone format, empty code, bad password format, then mismatch.
        if (AppStringUtils.isEmpty(mob)) {
            showToastRes(R.string.fn_code_edit_mobile);
        } else if (!ToolPhone.isMobileNumber(mob)) {
            showToastRes(R.string.fn_mobile_format_tip);
        } else if (AppStringUtils.isEmpty(code)) {
            showToastRes(R.string.fn_register_edit_code);
        } else if (AppStringUtils.isEmpty(pwd) || AppStringUtils.isEmpty(confirm)
        || !FNLoginUtils.isValidPassword(pwd) || !FNLoginUtils.isValidPassword(confirm)) {
            showToastRes(R.string.fn_password_format_incorrect);
        } else {
            if (!TextUtils.equals(pwd, confirm)) {
                showToastRes(R.string.fn_register_pwd_dissimilarity);
            } else {
                loadingDialog.showLoading();
                // The same presenter type is used by the code-login screen, which passes 1 instead
                // of 3 and an empty password.
                presenter.submitForm(3, mob, code, pwd);
            }
        }
    }

    /**
     * Gives the same phone checks as submitReset; the countdown starts only when the send callback
     * reports the code was sent.
     */
    public final void requestCode() {
        String mob = mobile.getText().toString().trim();

        if (AppStringUtils.isEmpty(mob)) {
            showToastRes(R.string.fn_code_edit_mobile);
        } else if (!ToolPhone.isMobileNumber(mob)) {
            showToastRes(R.string.fn_mobile_format_tip);
        } else {
            // This endpoint path differs from the one the code-login screen uses for its codes.
            ResponseManager.sendSmsCode(this, "/api/login/message_new_pass", mob, new ResponseManager.OnCodeCallBack() {
                @Override
                public void onCodeSent() {
                    startCountDown();
                }
            });
        }
    }

    @Override
    public void onLoginSuccess(FNLoginInfoBean.ContentDTO bean) {
        // The dialog is dismissed before the screen finishes, and the password-login screen is
        // reached through its static instance.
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
                requestCode();
                break;
            // The eye-icon toggling is the same as on the change-password screen: the flag flips,
            // then the field is shown or hidden.
            case R.id.newEyes:
                if (newPwdVisible) {
                    newPwdVisible = false;
                    FNLoginUtils.showPassword(this, newPwd, newEyes);
                } else {
                    newPwdVisible = true;
                    FNLoginUtils.hidePassword(this, newPwd, newEyes);
                }
                break;
            case R.id.confirmEyes:
                if (confirmPwdVisible) {
                    confirmPwdVisible = false;
                    FNLoginUtils.showPassword(this, confirmPwd, confirmEyes);
                } else {
                    confirmPwdVisible = true;
                    FNLoginUtils.hidePassword(this, confirmPwd, confirmEyes);
                }
                break;
            case R.id.confirmForget:
                submitReset();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the tick and finish callbacks from updating the button after the screen
        // is destroyed; the null check covers the case where no code was ever sent.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
    }

    @Override
    public void showErrorCode(String msg, int code) {
        super.showErrorCode(msg, code);
        loadingDialog.dismissLoading();
        showToast(msg);
    }
}
