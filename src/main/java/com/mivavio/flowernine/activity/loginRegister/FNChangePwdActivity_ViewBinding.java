/*
 * Butter Knife binding for the change-password screen. The constructor looks up each required view
 * in source by id and assigns it to the activity's public fields. unbind clears those fields and
 * may succeed only once per binding.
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

public class FNChangePwdActivity_ViewBinding implements Unbinder {
  public FNChangePwdActivity target;

  /**
   * Utils.findRequiredViewAsType throws if an id is missing from source or the view has another
   * type, and the quoted field name is placed in the error message.
   */
  @UiThread
  public FNChangePwdActivity_ViewBinding(FNChangePwdActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
    target.changePwd = Utils.findRequiredViewAsType(source, R.id.changePwd, "field 'changePwd'", RoundTextView.class);
    target.nowPwd = Utils.findRequiredViewAsType(source, R.id.nowPwd, "field 'nowPwd'", EditText.class);
    target.nowEyes = Utils.findRequiredViewAsType(source, R.id.nowEyes, "field 'nowEyes'", ImageView.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.newPwd, "field 'newPwd'", EditText.class);
    target.newEyes = Utils.findRequiredViewAsType(source, R.id.newEyes, "field 'newEyes'", ImageView.class);
    target.confirmPwd = Utils.findRequiredViewAsType(source, R.id.confirmPwd, "field 'confirmPwd'", EditText.class);
    target.confirmEyes = Utils.findRequiredViewAsType(source, R.id.confirmEyes, "field 'confirmEyes'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNChangePwdActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field leaves the activity holding no references to the bound views.
    target.mTitlebar = null;
    target.changePwd = null;
    target.nowPwd = null;
    target.nowEyes = null;
    target.newPwd = null;
    target.newEyes = null;
    target.confirmPwd = null;
    target.confirmEyes = null;
  }
}
