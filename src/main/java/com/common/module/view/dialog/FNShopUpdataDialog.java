/*
 * Shows an input dialog that opens the soft keyboard on its text field shortly after creation and
 * offers cancel and confirm buttons. It sets no window gravity or size, so placement is left to
 * its theme. The caller supplies the confirm action with setConfirmAction and reads the entry back
 * through getNumber.
 */
package com.common.module.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.widget.utils.AppStringUtils;
import com.common.module.R;
import com.common.module.util.DisplayUtils;
import com.common.module.util.FNUtils;

import java.util.Timer;
import java.util.TimerTask;

public class FNShopUpdataDialog extends Dialog {

    private EditText editText;
    private TextView confirmAction;

    public FNShopUpdataDialog(@NonNull Context context) {
        super(context, R.style.b);
    }

    public FNShopUpdataDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.setContentView(R.layout.u);
        init();
    }

    private void init() {
        editText = findViewById(R.id.v);
        TextView editTextActionCancel = findViewById(R.id.j);
        // The task runs once, 98 ms after init, on the Timer's own background thread, so the
        // keyboard and cursor work is posted back with runOnUiThread because views may be touched
        // only on the UI thread; setSelection places the cursor after whatever text is present at
        // that moment.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                Activity activity = FNUtils.getActivity(getContext());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DisplayUtils.showKeyboard(activity, editText);
                        editText.setSelection(editText.length());
                    }
                });
            }
        }, 98);
        confirmAction = findViewById(R.id.n);

        editTextActionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setEditText(String text) {
        // Empty text is ignored, leaving the field's current content in place.
        if (!AppStringUtils.isEmpty(text)){
            editText.setText(text);
        }
    }

    /**
     * Replaces any click listener set earlier; the dialog itself does not dismiss on confirm, so
     * that is left to the listener.
     */
    public void setConfirmAction(View.OnClickListener listener) {
        confirmAction.setOnClickListener(listener);
    }

    /**
     * Blank or whitespace-only input gives "0"; otherwise the trimmed text is returned without
     * parsing, so " 12 " gives "12".
     */
    public String getNumber() {
        if (AppStringUtils.isEmpty(editText.getText().toString().trim())) {
            return "0";
        } else {
            return editText.getText().toString().trim();
        }
    }
}
