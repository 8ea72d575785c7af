/*
 * Wraps a title-less Dialog around an inflated layout that has a title, a message and two buttons.
 * The window is transparent and sized to 80% of the screen width. Each setter fills a view and
 * returns this for chaining. Nothing appears until show. Button clicks go straight to the caller's
 * listeners, which must call dismiss themselves if the dialog should close.
 */
package com.android.widget.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.widget.R;

/**
 * 标题、正文和两个按钮的提示对话框，设置方法可链式调用。按钮只回调点击，不自动关闭对话框。
 */
public class MaterialDialog {

    public Context context;
    public Dialog dialog;
    public TextView titleView;
    public TextView messageView;
    public Button positiveButton;
    public Button negativeButton;

    public MaterialDialog(Context context) {
        this.context = context;
        // Inflated without a parent, so the views exist before any setter is called, even before
        // the dialog is shown.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_material_dialog, null);
        titleView = view.findViewById(R.id.widget_dialog_title);
        messageView = view.findViewById(R.id.widget_dialog_message);
        positiveButton = view.findViewById(R.id.widget_dialog_positive);
        negativeButton = view.findViewById(R.id.widget_dialog_negative);
        dialog = new Dialog(context);
        // The title feature must be requested before setContentView; Android refuses window
        // features once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The transparent window background lets only the layout's own background show around the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        // 宽为屏幕宽度的 80%
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 8 / 10;
        // Applies the width computed above; on a 1080 px wide screen, 1080 * 8 / 10 gives 864 px,
        // with the multiplication done first in integers.
        window.setAttributes(lp);
    }

    public MaterialDialog setTitle(CharSequence title) {
        titleView.setText(title);
        // Always makes the title view visible, whatever visibility the layout gave it.
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setMessage(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    public MaterialDialog setMessage(int resId) {
        return setMessage(context.getString(resId));
    }

    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        // Replaces any earlier listener; clicking does not dismiss the dialog.
        positiveButton.setOnClickListener(listener);
        positiveButton.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setPositiveButton(int resId, View.OnClickListener listener) {
        return setPositiveButton(context.getString(resId), listener);
    }

    public MaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
        negativeButton.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setNegativeButton(int resId, View.OnClickListener listener) {
        return setNegativeButton(context.getString(resId), listener);
    }

    public MaterialDialog setCancelable(boolean cancelable) {
        // Controls whether the back key can close the dialog.
        dialog.setCancelable(cancelable);
        return this;
    }

    public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public MaterialDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    /**
     * Only the positive button has a getter; the other views are reachable through the public
     * fields.
     */
    public Button getPositiveButton() {
        return positiveButton;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
