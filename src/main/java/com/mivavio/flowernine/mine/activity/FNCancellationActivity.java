/*
 * Runs the account cancellation screen: the user enters a mobile number, requests an SMS code,
 * then submits number and code to CancellationPresenter.cancelAccount. sendCode and
 * confirmCancellation repeat the same phone checks, and each returns early with a toast at the
 * first failure. A reported code send starts a 60-second countdown that locks the get-code button.
 * The cancel request shows a loading dialog that onSuccess or showErrorCode closes. On success,
 * session state is reset, caches are cleared, an FNUserInfoMessage is posted and the screen
 * finishes.
 */
package com.mivavio.flowernine.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.ToolPhone;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.cache.CacheClearUtils;
import com.common.module.util.count.FNCountDownUtil;
import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.util.eventbus.FNUserInfoMessage;
import com.data.module.ResponseManager;
import com.data.module.mvp.BaseMvpActivity;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.presenter.MineContract;
import com.mivavio.flowernine.mine.presenter.MineImpl;

public class FNCancellationActivity extends BaseMvpActivity<MineContract.CancellationPresenter> implements View.OnClickListener {

    @BindView(R.id.titleBar) public ColorTitleBar mTiotlebar;
    @BindView(R.id.mobile) public EditText mobile;
    @BindView(R.id.editCode) public EditText editCode;
    @BindView(R.id.getCode) public RoundTextView mGetCode;
    @BindView(R.id.cancellation) public RoundTextView cancellation;
    public FlowerLoadingDialog loadingDialog;
    /**
     * Null until startCountDown first runs, which is why onDestroy checks it before cancelling.
     */
    public FNCountDownUtil countDownUtil;

    /**
     * Needs no extras; every input comes from the screen's own fields.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,FNCancellationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // Created here because it is needed by confirmCancellation, onSuccess and showErrorCode; those
        // would throw if this ran later.
        loadingDialog = new FlowerLoadingDialog(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the left item is handled, closing the screen; any other item id is ignored.
        mTiotlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar bar, int itemId) {
                if(itemId == R.id.left_layout){
                    finish();
                }
            }
        });
        cancellation.setOnClickListener(this);
        mGetCode.setOnClickListener(this);
    }


    @Override
    public MineContract.CancellationPresenter createPresenter() {
        return new MineImpl.CancellationImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancellation;
    }

    /**
     * Each action runs only when FNCheckClickUtils.isValidClick() returns true; a click it rejects
     * is dropped, not queued.
     */
    @Override
    public void onClick(View view){
        int id = view.getId();
        if(id == R.id.getCode){
            if(FNCheckClickUtils.isValidClick()){
                sendCode();
            }
        }else if(id == R.id.cancellation){
            if(FNCheckClickUtils.isValidClick()){
                confirmCancellation();
            }
        }
    }

    /**
     * Static entry used from the anonymous OnCodeCallBack in sendCode; it only forwards to
     * startCountDown on the given activity.
     */
    public static void startCountDownOf(FNCancellationActivity activity) {
        activity.startCountDown();
    }

    public final void sendCode() {
        // Trimmed first, so input made only of spaces counts as empty.
        String phone = mobile.getText().toString().trim();

        if (AppStringUtils.isEmpty(phone)) {
            showToastRes(R.string.fn_code_edit_mobile);
            return;
        }

        // Emptiness is checked before format, so a blank field shows the enter-mobile prompt
        // rather than the format error.
        if (!ToolPhone.isMobileNumber(phone)) {
            showToastRes(R.string.fn_mobile_format_tip);
            return;
        }

        // Posts to the cancel-account SMS endpoint; the countdown starts only from onCodeSent, so
        // the button is not locked until the code is reported sent.
        ResponseManager.sendSmsCode(this,
                "/api/pub/message_cancel_account",
                phone,
                new ResponseManager.OnCodeCallBack() {
                    @Override
                    public void onCodeSent() {
                        startCountDownOf(FNCancellationActivity.this);
                    }
                });
    }

    /**
     * Applies the same phone checks as sendCode, then requires a non-empty code; the code's length
     * and digits are not checked here.
     */
    public final void confirmCancellation(){
        String phone = mobile.getText().toString().trim();
        String code = editCode.getText().toString().trim();

        if (AppStringUtils.isEmpty(phone)) {
            showToastRes(R.string.fn_code_edit_mobile);
            return;
        }

        if (!ToolPhone.isMobileNumber(phone)) {
            showToastRes(R.string.fn_mobile_format_tip);
            return;
        }

        if (AppStringUtils.isEmpty(code)) {
            showToastRes(R.string.fn_register_edit_code);
            return;
        }
        // The dialog is dismissed in onSuccess or showErrorCode, whichever the presenter calls.
        loadingDialog.showLoading();
        presenter.cancelAccount(phone, code);
    }

    /**
     * Total is 60 * 1000 = 60000 ms, ticking every 1000 ms. onTick shows whole seconds left by
     * integer division, so 59600 ms reads "59s". Every tick keeps the button unclickable and grey;
     * onFinish restores clicks, colour and the get-code label.
     */
    public final void startCountDown(){
        (countDownUtil = FNCountDownUtil.getInstance()) // 实例化倒计时工具
                .setTotalTime(60 * 1000) // 设置总时长
                .setInterval(1000) // 设置间隔时间
                .setTickDelegate(new FNCountDownUtil.TickDelegate() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mGetCode.setClickable(false);
                        mGetCode.setBackgroundColor(ContextCompat.getColor(FNCancellationActivity.this, R.color.fn_color_676767));
                        mGetCode.setText(millisUntilFinished / 1000 + "s");
                    }
                })
                .setFinishDelegate(new FNCountDownUtil.FinishDelegate() {
                    @Override
                    public void onFinish() {
                        mGetCode.setClickable(true);
                        mGetCode.setBackgroundColor(ContextCompat.getColor(FNCancellationActivity.this, R.color.fn_color_333333));
                        mGetCode.setText(getString(R.string.fn_register_get_code));
                    }
                })
                .start();
    }


    /**
     * Dismisses the dialog first, then resets in order: FNLoginInfoUtils.setUserInfo() with no
     * argument, all caches cleared, and an FNUserInfoMessage posted. Subscribers see the change
     * before the toast and finish.
     */
    @Override
    public void onSuccess(String message) {
        super.onSuccess(message);
        loadingDialog.dismissLoading();
        FNLoginInfoUtils.setUserInfo();
        CacheClearUtils.clearAllCache();
        // 发出用户信息变更的通知
        EventBusUtil.post(new FNUserInfoMessage());
        showToast(message);
        finish();
    }


    /**
     * Leaves the screen open after showing the message, so the user can correct the input and
     * retry.
     */
    @Override
    public void showErrorCode(String message, int code) {
        super.showErrorCode(message, code);
        showToast(message);
        loadingDialog.dismissLoading();
    }

    /**
     * Cancelling stops tick and finish callbacks from touching mGetCode after the activity is
     * gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
    }
}
