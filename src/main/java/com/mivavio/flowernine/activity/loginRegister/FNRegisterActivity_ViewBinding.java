/*
 * Connects the sign-up screen's views to public fields of FNRegisterActivity: the phone, code,
 * both password fields with their eye icons, the invitation code and the buttons. The constructor
 * looks each one up by resource id under a root view, and unbind sets them back to null. Binding
 * must happen before initListener uses these fields, and unbind works once per instance.
 */
package com.mivavio.flowernine.activity.loginRegister;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.ColorTitleBar;
import com.mivavio.flowernine.R;

public class FNRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it; a null here marks the binding as released.
   */
  public FNRegisterActivity target;

  @UiThread
  public FNRegisterActivity_ViewBinding(FNRegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing under source or
    // the view has a different type.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditText.class);
    // The field name differs from the layout id: mGetCode is bound from R.id.getCode.
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'mGetCode'", RoundTextView.class);
    target.settingPwd = Utils.findRequiredViewAsType(source, R.id.settingPwd, "field 'settingPwd'", EditText.class);
    target.settingEyes = Utils.findRequiredViewAsType(source, R.id.settingEyes, "field 'settingEyes'", ImageView.class);
    target.submitPwd = Utils.findRequiredViewAsType(source, R.id.submitPwd, "field 'submitPwd'", EditText.class);
    target.submitEyes = Utils.findRequiredViewAsType(source, R.id.submitEyes, "field 'submitEyes'", ImageView.class);
    target.invitationCode = Utils.findRequiredViewAsType(source, R.id.invitationCode, "field 'invitationCode'", EditText.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNRegisterActivity target = this.target;
    // A repeated call finds target already null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitlebar = null;
    target.mobile = null;
    target.editCode = null;
    target.mGetCode = null;
    target.settingPwd = null;
    target.settingEyes = null;
    target.submitPwd = null;
    target.submitEyes = null;
    target.invitationCode = null;
    target.register = null;
  }
}
