/*
 * Shows a fixed explanation layout with no data or callbacks; it closes through its close view, an
 * outside touch or back.
 */
package com.common.module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.common.module.R;

public class FNInfoExplainDialog extends Dialog {

    public FNInfoExplainDialog(@NonNull Context context) {
        super(context, R.style.b);
    }

    /**
     * Called after setContentView so that the close view can be found in the inflated layout.
     */
    private void init(){
        findViewById(R.id.l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.n);
        init();
    }
}
