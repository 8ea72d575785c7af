/*
 * Builds a two-button prompt with a message. onCreate inflates the layout, and init binds the
 * message view and both buttons, giving each button a default handler that only dismisses. The
 * setters change texts and listeners afterwards and read fields that init fills, so they take
 * effect only after onCreate, for example after show().
 */
package com.common.module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.widget.utils.AppStringUtils;
import com.common.module.R;
import com.common.module.view.textview.FNPFTextView;

public class FNCustomDialog extends Dialog {

    private FNPFTextView mCancleAction;
    private FNPFTextView mConfirmAction;
    private FNPFTextView mContent;

    public FNCustomDialog(@NonNull Context context) {
        super(context, R.style.b);
    }

    public FNCustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public FNCustomDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * These default listeners only dismiss; the two listener setters replace them rather than
     * adding to them.
     */
    private void init(){
        mContent = findViewById(R.id.p);
        mCancleAction = findViewById(R.id.j);
        mConfirmAction = findViewById(R.id.n);

        mCancleAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mConfirmAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside or pressing back closes the prompt without calling either button
        // handler.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.h);
        init();
    }


    public void setCancleActionContent(String content){
        // Empty text is ignored, so the label from the layout stays.
        if(AppStringUtils.isEmpty(content)){
            return;
        }
        mCancleAction.setText(content);
    }

    public void setConfirmActionContent(String content){
        if(AppStringUtils.isEmpty(content)){
            return;
        }
        mConfirmAction.setText(content);
    }

    public void setContent(String content){
        if(AppStringUtils.isEmpty(content)){
            return;
        }
        mContent.setText(content);
    }

    /**
     * Replaces the default dismiss handler, so a listener that should close the dialog must call
     * dismiss itself.
     */
    public void setConfirmActionListener(View.OnClickListener onClickListener){
        mConfirmAction.setOnClickListener(onClickListener);
    }

    public void setCancleActionListener(View.OnClickListener onClickListener){
        mCancleAction.setOnClickListener(onClickListener);
    }

}
