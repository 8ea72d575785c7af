/*
 * Connects the password-login screen's views to public fields of FNLoginPwdActivity, covering
 * every @BindView field it declares. The constructor looks each one up by resource id under a root
 * view, and unbind sets them back to null. Binding must happen before initListener touches these
 * fields, and unbind works once per instance.
 */
package com.mivavio.flowernine.activity.loginRegister;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.ColorTitleBar;
import com.mivavio.flowernine.R;

public class FNLoginPwdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it; a null here marks the binding as already
   * released.
   */
  public FNLoginPwdActivity target;

  @UiThread
  public FNLoginPwdActivity_ViewBinding(FNLoginPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing under source or
    // the view has another type.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", RoundTextView.class);
    // codeLogin is bound as a plain TextView, while register and pwdLogin are RoundTextView,
    // matching the declared field types.
    target.codeLogin = Utils.findRequiredViewAsType(source, R.id.codeLogin, "field 'codeLogin'", TextView.class);
    target.pwdLogin = Utils.findRequiredViewAsType(source, R.id.pwdLogin, "field 'pwdLogin'", RoundTextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.eyes = Utils.findRequiredViewAsType(source, R.id.eyes, "field 'eyes'", ImageView.class);
    target.updataPwd = Utils.findRequiredViewAsType(source, R.id.updataPwd, "field 'updataPwd'", TextView.class);
    target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.forgetPwd, "field 'forgetPwd'", TextView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tipText, "field 'tipText'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNLoginPwdActivity target = this.target;
    // A repeated call finds target already null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder is cleared before the fields, so an unbind that fails partway still counts as
    // done.
    this.target = null;

    target.mTitlebar = null;
    target.register = null;
    target.codeLogin = null;
    target.pwdLogin = null;
    target.password = null;
    target.mobile = null;
    target.eyes = null;
    target.updataPwd = null;
    target.forgetPwd = null;
    target.tipText = null;
    target.checkbox = null;
  }
}
