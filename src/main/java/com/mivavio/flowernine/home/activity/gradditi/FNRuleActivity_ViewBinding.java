/*
 * Binds the single title bar view into the rule screen's field and clears it on unbind. Unbind
 * throws if it is called twice.
 */
package com.mivavio.flowernine.home.activity.gradditi;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.utils.ColorTitleBar;
import com.mivavio.flowernine.R;

public class FNRuleActivity_ViewBinding implements Unbinder {
  public FNRuleActivity target;

  @UiThread
  public FNRuleActivity_ViewBinding(FNRuleActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field is nulled, so a repeat call hits the check above.
    this.target = null;

    target.mTitlebar = null;
  }
}
