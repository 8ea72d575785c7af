/*
 * Shows one confirmation dialog at a time, with a content line, an agreement hint carrying two
 * tappable links, and confirm and cancel buttons. The static fields hold the showing dialog, its
 * context and the back-key flag, and showConfirmDialog, the key listener and dismissDialog all
 * share them. Either button reports to OnConfirmCallback and then closes the dialog. The back key
 * closes it and, when requested, finishes the hosting activity.
 */
package com.common.module.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.widget.view.toast.ToastLayoutUtils;
import com.common.module.R;

/**
 * 自定义弹出dialog 统一样式
 */
public class DialogConfirmUtil {
    /**
     * Set by showConfirmDialog and reset to null by dismissDialog; while it is showing over a live
     * activity, new requests are dropped.
     */
    public static Dialog dialog;
    public static Context context;
    public static boolean finishOnBack = false;

    /***
     * 监控返回键
     */
    public static DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            // Only the key-down event acts, so one press runs the back handling once and not again
            // on key-up.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK: //具体的操作
                        try {
                            dismissDialog();
                            if (getFinishOnBack()) {
                                if (getContext() instanceof Activity) {
                                    ((Activity) getContext()).finish();
                                } else {
                                    ToastLayoutUtils.showToast((Activity) getContext(), "isFinish 为true,则 context必须为Activity");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
            // Returning false leaves the event unconsumed, so the dialog's own back handling still
            // runs afterwards.
            return false;
        }
    };

    /** <br> getFinishOnBack:(获取是否按返回键结束). <br>
     * @return
     */
    public static boolean getFinishOnBack() {
        return finishOnBack;
    }

    /** <br> getContext:(获取context). <br>
     * @return
     */
    public static Context getContext() {
        return context;
    }

    /** <br> dismissDialog:(关闭dialog). <br>
     */
    public static void dismissDialog() {
        // dismiss and cancel are skipped when the dialog is gone or hidden, but the reference is
        // cleared in every case.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
        }
        dialog = null;
    }

    /**
     * 展示确认对话框
     * @param context                上下文
     * @param content                内容  可以传null 或者 空
     * @param title                  标题  未使用
     * @param confirmText            确认文本  传空时使用默认文本
     * @param cancelText              取消文本  传空时使用默认文本
     * @param isFinish           页面当前页面返回键是否结束
     * @param onConfirmCallback       确认 / 取消回调
     * @param agreementListener       用户协议 / 隐私政策点击回调
     */
    public static void showConfirmDialog(Context context, String content, String title, String confirmText,
                                         String cancelText,   final boolean isFinish,final OnConfirmCallback onConfirmCallback,
                                         final AgreeSpanClickUtil.OnAgreementListener agreementListener) {
        //已经存在dialog对话框时，return
        if (dialog != null && dialog.isShowing() && !(DialogConfirmUtil.context instanceof Activity && ((Activity) DialogConfirmUtil.context).isDestroyed())) {
            // A second request is silently dropped while a dialog still shows over a live screen.
            return;
        }
        // The new context and flag replace the previous ones for every later back-key press,
        // because the listener reads these static fields.
        DialogConfirmUtil.context = context;
        finishOnBack = isFinish;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        ((TextView) dialogView.findViewById(R.id.tv_content)).setText(content == null ? "" : content);
        TextView  tv_hint  =(TextView) dialogView.findViewById(R.id.tv_hint);
        tv_hint.setGravity(Gravity.LEFT);
        // setupAgreementSpans replaces this text right away; a link label missing from the string
        // is not linked.
        tv_hint.setText(context.getResources().getString(R.string.agreement_hint));
        // Taps on the agreement links are forwarded to the caller's listener; if that listener is
        // null, the taps are ignored.
        AgreeSpanClickUtil.setupAgreementSpans(context, context.getResources().getString(R.string.agreement_hint), tv_hint, new AgreeSpanClickUtil.OnAgreementListener() {
            @Override
            public void onAgreementClick(int type) {
                if (agreementListener!=null) {
                    agreementListener.onAgreementClick(type);
                }
            }
        });
        TextView tv_confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        //默认文本确认
        if (!TextUtils.isEmpty(confirmText)) {
            tv_confirm.setText(confirmText);
        }
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        //默认取消
        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }
        // Each button passes the localized confirm or cancel word to the callback before closing,
        // so the dialog is still open while the callback runs.
        tv_confirm.setOnClickListener(view -> {
            if (onConfirmCallback != null) {
                onConfirmCallback.onSuccess(FNStringUtils.getStringById(R.string.confirm));
            }
            dismissDialog();
        });
        tv_cancel.setOnClickListener(view -> {
            if (onConfirmCallback != null) {
                onConfirmCallback.onCancel(FNStringUtils.getStringById(R.string.cancel));
            }
            dismissDialog();
        });
        // show() first opens an empty styled dialog; the key listener, the outside-touch rule and
        // the inflated view are then applied to that dialog while it is showing.
        dialog = new AlertDialog.Builder(context, R.style.ConfirmDialog).show();
        dialog.setOnKeyListener(keyListener);
        // Taps outside the dialog do not close it, so the user must pick a button or press back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);

    }



    //确认回调
    public interface OnConfirmCallback {
        /**
         * Both methods receive the localized button word rather than a code.
         */
        void onSuccess(String type); //确定

        void onCancel(String type);
    }
}
