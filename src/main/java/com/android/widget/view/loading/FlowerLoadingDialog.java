/*
 * Wraps a Dialog that shows a FlowerLoadingView above a message line. The constructor inflates the
 * layout and builds an untitled dialog with a color background. It sizes the window to 40% of the
 * screen width with no dimming, and blocks cancelling by an outside touch. Every show variant ends
 * in showWithMessage with a default string resource, and every dismiss variant calls
 * dialog.dismiss.
 */
package com.android.widget.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.widget.R;

import java.util.Objects;

public class FlowerLoadingDialog {
    public Context context;
    public FlowerLoadingView loadingView;
    public TextView messageView;
    /**
     * Created once in init and reused for every show and dismiss.
     */
    public Dialog dialog;
    public LinearLayout container;

    public FlowerLoadingDialog(Context context) {
        this.init(context, 0F);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void hideDialog() {
        dismiss();
    }

    /**
     * Width of the current display in pixels, used for the default dialog width.
     */
    public final int getScreenWidth() {
        return this.context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * requestWindowFeature must come before setContentView, and the window parameters are applied
     * only after the content is set.
     */
    public final void init(Context context, float dimAmount) {
        this.context = context;
        // Own layout: the name R.layout.c is also LoopViewPager's page (a lone RoundImageView).
        View inflate   = LayoutInflater.from(context).inflate(R.layout.widget_flower_loading_dialog, null);
        loadingView = inflate.findViewById(R.id.k);
        messageView = inflate.findViewById(R.id.C);
        container  = inflate.findViewById(R.id.j);
        dialog      = new Dialog(context);
        // Throws NullPointerException if the new dialog has no window.
        Objects.requireNonNull(this.dialog.getWindow()).setBackgroundDrawableResource(R.color.e);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(inflate);
        this.applyWindowParams(0, dimAmount);
        this.setCancelableOnTouchOutside(false);
    }

    public void setCancelableOnTouchOutside(boolean cancel) {
        this.dialog.setCanceledOnTouchOutside(cancel);
    }

    public void applyWindowParams(int width, float amount) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes keeps every other window setting; only width, height,
        // alpha and dim change, e.g. a 1080 px screen gives 432 px.
        lp.copyFrom(this.dialog.getWindow().getAttributes());
        // non-positive width means 40% of the screen width
        lp.width  = width <= 0 ? this.getScreenWidth() * 4 / 10 : width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Alpha makes the whole dialog window partly transparent, while dimAmount controls how
        // much the content behind it is darkened.
        lp.alpha  = 0.8F;
        lp.dimAmount = amount;
        this.dialog.getWindow().setAttributes(lp);
    }

    public void showDefault() {
        this.showWithMessage(this.context.getString(R.string.e));
    }

    public void showLoading() {
        showDefault();
    }

    public void showDialog() {
        showDefault();
    }

    public void show() {
        showDefault();
    }

    public void showWithMessage(String message) {
        // The text is set before the dialog is shown, so it appears with the message already in
        // place.
        this.messageView.setText(message);
        this.dialog.show();
    }
}
