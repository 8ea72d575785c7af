/*
 * Butter Knife binding for the reset screen. The constructor assigns nine required views, looked
 * up by id in source, to the activity's public fields. unbind nulls them all and can run only
 * once.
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

public class FNForgetPwdActivity_ViewBinding implements Unbinder {
  public FNForgetPwdActivity target;

  /**
   * Each lookup throws if the id is absent or the view has the wrong type; the quoted field name
   * goes into the error message.
   */
  @UiThread
  public FNForgetPwdActivity_ViewBinding(FNForgetPwdActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditText.class);
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'mGetCode'", RoundTextView.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.newPwd, "field 'newPwd'", EditText.class);
    target.newEyes = Utils.findRequiredViewAsType(source, R.id.newEyes, "field 'newEyes'", ImageView.class);
    target.confirmPwd = Utils.findRequiredViewAsType(source, R.id.confirmPwd, "field 'confirmPwd'", EditText.class);
    target.confirmEyes = Utils.findRequiredViewAsType(source, R.id.confirmEyes, "field 'confirmEyes'", ImageView.class);
    target.confirmForget = Utils.findRequiredViewAsType(source, R.id.confirmForget, "field 'confirmForget'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNForgetPwdActivity target = this.target;
    // target is cleared on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity keeps no references to the bound views.
    target.mTitlebar = null;
    target.mobile = null;
    target.editCode = null;
    target.mGetCode = null;
    target.newPwd = null;
    target.newEyes = null;
    target.confirmPwd = null;
    target.confirmEyes = null;
    target.confirmForget = null;
  }
}
