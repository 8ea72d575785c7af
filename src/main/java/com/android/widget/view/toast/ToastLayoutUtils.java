/*
 * Shows a short toast centred on screen, using a custom layout whose text view carries the
 * message; show only forwards to showToast.
 */
package com.android.widget.view.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.widget.R;

/**
 * 用自定义布局（深色圆角底、白字）居中显示一条 Toast。
 */
public class ToastLayoutUtils {

    public static void showToast(Context context, String message) {
        // Inflated with the caller's context, so the layout takes that context's theme.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_toast_layout, null);
        TextView textView = view.findViewById(R.id.widget_toast_text);
        textView.setText(message);
        // The Toast itself is created on the application context, not the passed one.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }
}
