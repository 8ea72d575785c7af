/*
 * Connects the code-login screen's views to public fields of FNLoginCodeActivity. The constructor
 * looks each view up by resource id under a root view, and unbind sets every field back to null.
 * Binding must happen before the activity uses these fields, and unbind works once per instance.
 */
package com.mivavio.flowernine.activity.loginRegister;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.ColorTitleBar;
import com.mivavio.flowernine.R;

public class FNLoginCodeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; a null here is how a second unbind is
   * detected.
   */
  public FNLoginCodeActivity target;

  @UiThread
  public FNLoginCodeActivity_ViewBinding(FNLoginCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing under source or
    // the view has a different type, so layout mismatches surface at bind time.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditText.class);
    // The field name differs from the layout id: mGetCode is bound from R.id.getCode.
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'mGetCode'", RoundTextView.class);
    target.codeLogin = Utils.findRequiredViewAsType(source, R.id.codeLogin, "field 'codeLogin'", RoundTextView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tipText, "field 'tipText'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNLoginCodeActivity target = this.target;
    // A repeated call finds target already null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitlebar = null;
    target.mobile = null;
    target.editCode = null;
    target.mGetCode = null;
    target.codeLogin = null;
    target.tipText = null;
    target.checkbox = null;
  }
}
