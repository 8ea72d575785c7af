/*
 * Lets a user change their password: the three fields are read and trimmed, each must be non-empty
 * and pass FNLoginUtils.isValidPassword, and the new and confirm values must match before the
 * presenter's changePassword gets the current and new password. The loading dialog is shown just
 * before that call and dismissed in onSuccess or showErrorCode, and only success closes the
 * screen. Each of the three eye icons toggles its own field through its own boolean flag. All
 * views come from the layout through the generated binding class.
 */
package com.mivavio.flowernine.activity.loginRegister;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.presenter.LoginContract;
import com.mivavio.flowernine.activity.presenter.LoginImpl;
import com.mivavio.flowernine.util.FNLoginUtils;

public class FNChangePwdActivity extends BaseMvpActivity<LoginContract.ChangePwdPresenter> implements View.OnClickListener {
    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;
    @BindView(R.id.changePwd)
    public RoundTextView changePwd;
    @BindView(R.id.nowPwd)
    public EditText nowPwd;
    @BindView(R.id.nowEyes)
    public ImageView nowEyes;
    @BindView(R.id.newPwd)
    public EditText newPwd;
    @BindView(R.id.newEyes)
    public ImageView newEyes;
    @BindView(R.id.confirmPwd)
    public EditText confirmPwd;
    @BindView(R.id.confirmEyes)
    public ImageView confirmEyes;

    // true while the next tap on the eye icon should reveal the password
    public boolean nowPwdVisible = true;
    public boolean newPwdVisible = true;
    public boolean confirmPwdVisible = true;

    /**
     * Created in initDialog; submit, onSuccess and showErrorCode all assume it is already set.
     */
    public FlowerLoadingDialog loadingDialog;

    /**
     * Opens this screen with an explicit intent and no extras, so it always starts with empty
     * fields.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FNChangePwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void initDialog() {
        super.initDialog();
        loadingDialog = new FlowerLoadingDialog(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the left title-bar item is handled; any other key does nothing.
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar titleBar, int key) {
                if (key == R.id.left_layout) {
                    finish();
                }
            }
        });

        // All four clickable views share onClick, which branches on the view id.
        nowEyes.setOnClickListener(this::onClick);
        newEyes.setOnClickListener(this::onClick);
        confirmEyes.setOnClickListener(this::onClick);
        changePwd.setOnClickListener(this::onClick);
    }

    @Override
    public LoginContract.ChangePwdPresenter createPresenter() {
        return new LoginImpl.ChangePwdImpl();
    }

    /**
     * Validation stops at the first failing group, so the mismatch toast appears only after all
     * three values pass the format check.
     */
    public final void submitChangePwd() {
        String pwd = nowPwd.getText().toString().trim();
        String newPwds = newPwd.getText().toString().trim();
        String confirm = confirmPwd.getText().toString().trim();

        // The current password gets the same format check as the new ones, and any single failure
        // gives one generic toast that does not name the field.
        if (AppStringUtils.isEmpty(pwd) || AppStringUtils.isEmpty(newPwds) || AppStringUtils.isEmpty(confirm)
        || !FNLoginUtils.isValidPassword(pwd) || !FNLoginUtils.isValidPassword(newPwds) || !FNLoginUtils.isValidPassword(confirm)) {
            showToast(getString(R.string.fn_password_format_incorrect));
        } else {
            // TextUtils.equals compares content; because both values were trimmed, "abc " and
            // "abc" count as equal here.
            if (!TextUtils.equals(newPwds, confirm)) {
                showToast(getString(R.string.fn_register_pwd_dissimilarity));
            } else {
                // Show the loading dialog before the request so onSuccess or showErrorCode can dismiss
                // it.
                loadingDialog.showLoading();
                // The confirm value is not sent, since at this point it equals the new password.
                presenter.changePassword(pwd, newPwds);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nowEyes:
                // The flag flips before the helper runs: a tap while it is true reveals the text
                // and sets it false, and the next tap hides the text and restores true.
                if (nowPwdVisible) {
                    nowPwdVisible = false;
                    FNLoginUtils.showPassword(this, nowPwd, nowEyes);
                } else {
                    nowPwdVisible = true;
                    FNLoginUtils.hidePassword(this, nowPwd, nowEyes);
                }
                break;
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
            // The submit tap may end in a toast rather than a request, depending on
            // submitChangePwd's checks.
            case R.id.changePwd:
                submitChangePwd();
                break;
        }
    }

    @Override
    public void onSuccess(String msg) {
        // Base handling runs first, then the dialog is dismissed, the server message is shown and
        // the screen closes.
        super.onSuccess(msg);
        loadingDialog.dismissLoading();
        showToast(msg);
        finish();
    }

    @Override
    public void showErrorCode(String msg, int code) {
        // On failure the screen stays open with the fields as typed, so the user can correct them
        // and submit again.
        super.showErrorCode(msg, code);
        loadingDialog.dismissLoading();
        showToast(msg);
    }
}
