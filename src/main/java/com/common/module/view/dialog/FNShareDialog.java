/*
 * Offers three share targets in a full-width bottom sheet and reports which one was tapped as a
 * small integer index. onCreate positions the window and inflates the layout, and init wires the
 * three target rows to the dialog's own onClick along with a close button that dismisses. onClick
 * matches the tapped view's id against the three row ids and passes WECHAT_ID, WECHAT_FRIENDS_ID
 * or SINA_ID to the OnShareListener, if one is set.
 */
package com.common.module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.module.R;

public class FNShareDialog extends Dialog implements View.OnClickListener {
    /**
     * 微信图标
     */
    private LinearLayout wechat;
    /**
     * 微信朋友圈图标
     */
    private LinearLayout wechatCircle;
    /**
     * 新浪图标
     */
    private LinearLayout sina;
    /**
     * 点击事件索引：微信
     */
    public static final int WECHAT_ID = 0;
    /**
     * 点击事件索引：微信朋友圈
     */
    public static final int WECHAT_FRIENDS_ID = 1;
    /**
     * 点击事件索引：新浪
     */
    public static final int SINA_ID = 2;


    public FNShareDialog(@NonNull Context context) {
        super(context, R.style.a);
    }

    public FNShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The cancelable flag given here is overwritten because onCreate always calls
     * setCancelable(true); the cancel listener is kept.
     */
    public FNShareDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.d);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.setContentView(R.layout.s);
        init();
    }

    /**
     * Must run after setContentView so the ids resolve inside the inflated layout; the close
     * button is wired inline, while the three target rows go through onClick.
     */
    private void init() {
        findViewById(R.id.m).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        wechat = findViewById(R.id.p0);
        wechatCircle = findViewById(R.id.q0);
        sina = findViewById(R.id.W);

        // All three rows share the dialog's onClick, which tells them apart by view id.
        wechat.setOnClickListener(this::onClick);
        wechatCircle.setOnClickListener(this::onClick);
        sina.setOnClickListener(this::onClick);
    }


    private OnShareListener onShareListener;

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    /**
     * Ids other than the three rows are ignored; for example, a tap on the wechatCircle row sends
     * WECHAT_FRIENDS_ID, which is 1, and nothing is sent while no listener is set.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.p0) {
            if (onShareListener != null) {
                onShareListener.onClick(WECHAT_ID);
            }
        } else if (view.getId() == R.id.q0) {
            if (onShareListener != null) {
                onShareListener.onClick(WECHAT_FRIENDS_ID);
            }
        } else if (view.getId() == R.id.W) {
            if (onShareListener != null) {
                onShareListener.onClick(SINA_ID);
            }
        }
    }

    /**
     * Receives one of the index constants above (0, 1 or 2).
     */
    public interface OnShareListener {
        void onClick(int resId);
    }
}
