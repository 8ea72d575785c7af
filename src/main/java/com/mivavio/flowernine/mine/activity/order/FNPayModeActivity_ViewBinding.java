/*
 * Binds FNPayModeActivity's thirteen annotated view fields to views in an inflated layout and
 * clears them again. The constructor fills each field from source by id, and unbind nulls the same
 * fields. Click listeners are not set here; the activity attaches them itself.
 */
package com.mivavio.flowernine.mine.activity.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.ColorTitleBar;
import com.mivavio.flowernine.R;

public class FNPayModeActivity_ViewBinding implements Unbinder {
  public FNPayModeActivity target;

  @UiThread
  public FNPayModeActivity_ViewBinding(FNPayModeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
    target.wechatLinear = Utils.findRequiredViewAsType(source, R.id.wechatLinear, "field 'wechatLinear'", LinearLayout.class);
    target.checkWechat = Utils.findRequiredViewAsType(source, R.id.checkWechat, "field 'checkWechat'", CheckBox.class);
    target.alipayLinear = Utils.findRequiredViewAsType(source, R.id.alipayLinear, "field 'alipayLinear'", LinearLayout.class);
    target.checkAlipay = Utils.findRequiredViewAsType(source, R.id.checkAlipay, "field 'checkAlipay'", CheckBox.class);
    target.submitPay = Utils.findRequiredViewAsType(source, R.id.submitPay, "field 'submitPay'", RoundTextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.topPrice = Utils.findRequiredViewAsType(source, R.id.topPrice, "field 'topPrice'", TextView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.alipayTran = Utils.findRequiredViewAsType(source, R.id.alipayTran, "field 'alipayTran'", LinearLayout.class);
    target.wechatTran = Utils.findRequiredViewAsType(source, R.id.wechatTran, "field 'wechatTran'", LinearLayout.class);
    target.checkIntegral = Utils.findRequiredViewAsType(source, R.id.checkIntegral, "field 'checkIntegral'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind throws IllegalStateException. After unbind, any
    // use of these fields in the activity meets null.
    FNPayModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.wechatLinear = null;
    target.checkWechat = null;
    target.alipayLinear = null;
    target.checkAlipay = null;
    target.submitPay = null;
    target.total = null;
    target.count = null;
    target.topPrice = null;
    target.integral = null;
    target.alipayTran = null;
    target.wechatTran = null;
    target.checkIntegral = null;
  }
}
