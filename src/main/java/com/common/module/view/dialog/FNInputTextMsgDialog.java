/*
 * Provides a bottom text-entry sheet that opens the soft keyboard, counts characters against a
 * limit and hands the trimmed text to an OnTextSendListener. onCreate sets the animation, then
 * init inflates the layout and wires the watchers and listeners, then setLayout sizes the window;
 * show opens the keyboard once the window exists. Sending, tapping the outer layout, tapping the
 * input row, pressing back, or the keyboard closing all dismiss the dialog, and dismiss resets the
 * keyboard tracking state. setText, setHint, setMaxNumber and setBtnText use views bound in init,
 * so they need onCreate to have run.
 */
package com.common.module.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.toast.ToastLayoutUtils;
import com.common.module.R;
import com.common.module.util.DisplayUtils;
import com.common.module.util.FNUtils;

public class FNInputTextMsgDialog extends AppCompatDialog {
    private InputMethodManager imm;

    private EditText messageTextView;
    private TextView confirmBtn;
    private RelativeLayout rlDlg;

    /**
     * Must be set before a non-empty send, because the send path calls it without a null check.
     */
    private OnTextSendListener mOnTextSendListener;
    /**
     * The height gap between the root view and the visible frame at the last layout change; a
     * positive value means the keyboard was open.
     */
    private int mLastDiff = 0;
    private TextView tvNumber;
    /**
     * The default character limit; both the counter and the send check compare against it.
     */
    private int maxNumber = 200;
    private Context mContext;

    public FNInputTextMsgDialog(Context context) {
        super(context, R.style.e);
        this.mContext = context;
    }

    public FNInputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    private void init() {
        setContentView(R.layout.k);
        messageTextView = findViewById(R.id.w);
        tvNumber = findViewById(R.id.m0);
        LinearLayout rlInput = findViewById(R.id.O);
        messageTextView.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Updates on every edit. For example, 205 characters with the default limit show
                // 205/200 in the over-limit color, and the button takes its non-empty background.
                tvNumber.setText(s.length() + "/" + maxNumber);
                if (s.length() > maxNumber) {
                    tvNumber.setTextColor(mContext.getResources().getColor(R.color.e));
                } else {
                    tvNumber.setTextColor(mContext.getResources().getColor(R.color.a));
                }
                if (s.length() == 0) {
                    confirmBtn.setBackgroundResource(R.drawable.a);
                } else {
                    confirmBtn.setBackgroundResource(R.drawable.b);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });
        // confirmBtn is looked up after the watcher is attached; the watcher only runs on later
        // edits, when init has already finished.
        confirmBtn = findViewById(R.id.o);
        LinearLayout confirmLayout = findViewById(R.id.G);
        imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is checked after trimming, so surrounding spaces neither count toward the
                // limit nor make the text count as non-empty.
                String content = messageTextView.getText().toString().trim();
                if (content.length() > maxNumber){
                    ToastLayoutUtils.showToast(FNUtils.getActivity(mContext),"超过最大字数限制");
                    // Over-limit text stays in the field so the user can shorten it.
                    return;
                }
                if (!TextUtils.isEmpty(content)) {
                    mOnTextSendListener.onTextSend(content);
                    imm.showSoftInput(messageTextView, 2);
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0); // 强制隐藏键盘
                    messageTextView.setText("");
                    dismiss();
                } else {
                    ToastLayoutUtils.showToast(FNUtils.getActivity(mContext),"请输入文字");

                }

                // Also reached on the empty path, where it clears any input that was only
                // whitespace.
                messageTextView.setText(null);
            }
        });

        messageTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case KeyEvent.KEYCODE_ENTER:
                        // Same as the send button.
                        confirmLayout.performClick();
                        return true;
                    // IME_ACTION_SEND dismisses without passing the text on, and returning false
                    // lets the default editor handling run.
                    case EditorInfo.IME_ACTION_SEND:
                        dismiss();
                        return false;
                }
                return false;
            }
        });

        messageTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                KLog.debug("My test", "onKey " + event.getCharacters());
                // Returning false means the key is only logged and normal handling still applies.
                return false;
            }
        });
        //借助RelativeLayout来响应用户点击外部的行为。
        rlDlg = findViewById(R.id.P);
        rlDlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.O) {
                } else {
                    dismiss();
                }
            }
        });
        rlInput.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //获取View可见区域的bottom
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // Example: a root height of 2340 and a visible bottom of 1500 give a diff of 840
                // while the keyboard is up. When the keyboard closes, diff becomes 0 while
                // mLastDiff is still 840, so the dialog dismisses.
                int diff = getWindow().getDecorView().getRootView().getHeight() - rect.bottom;
                if (diff <= 0 && mLastDiff > 0) {   //当键盘隐藏的时候diff等于0，此时再判断上次的变量mLastDiff要大于0
                    dismiss();
                }
                //赋值上次的变量
                mLastDiff = diff;
            }
        });
        rlInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);    //强制隐藏键盘
                dismiss();
            }
        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //监听返回键
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dismiss();
                }
                // Returning false after dismiss lets the default back handling run as well.
                return false;
            }
        });
    }

    /**
     * Places the cursor at the end of non-empty text so that typing continues after it.
     */
    public void setText(String content) {
        messageTextView.setText(content);
        if (!AppStringUtils.isEmpty(content)) {
            messageTextView.setSelection(content.length());
        }
    }

    /**
     * Resetting mLastDiff makes the next show start as if the keyboard had been closed, so an old
     * positive value cannot trigger a dismiss on the first layout pass.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mLastDiff = 0;
    }

    public void setHint(String hint) {
        messageTextView.setHint(hint);
    }

    /**
     * Resets the counter to 0/limit whatever the current text is; the next edit recomputes it.
     */
    @SuppressLint("SetTextI18n")
    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
        tvNumber.setText("0/" + maxNumber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.f);
        init();
        setLayout();
    }

    public void setBtnText(String content) {
        confirmBtn.setText(content);
    }

    private void setLayout() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);     //设置生效
        setCancelable(true);
        // Requests that the soft keyboard be shown when the window appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so messageTextView is bound before the
        // keyboard call below.
        super.show();
        //弹出软键盘，配合对话框setSoftInputMode设置的值
        DisplayUtils.showKeyboard(FNUtils.getActivity(mContext), messageTextView);
    }

    public void setmOnTextSendListener(OnTextSendListener mOnTextSendListener) {
        this.mOnTextSendListener = mOnTextSendListener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

}
