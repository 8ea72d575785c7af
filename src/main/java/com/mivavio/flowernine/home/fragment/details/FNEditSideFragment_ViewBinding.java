/*
 * Binds the two guide lines as plain Views, and mainLayout cast to LinearLayout, for
 * FNEditSideFragment; unbind nulls all three.
 */
package com.mivavio.flowernine.home.fragment.details;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivavio.flowernine.R;

public class FNEditSideFragment_ViewBinding implements Unbinder {
  public FNEditSideFragment target;

  @UiThread
  public FNEditSideFragment_ViewBinding(FNEditSideFragment target, View source) {
    this.target = target;

    target.horizontalLine = Utils.findRequiredView(source, R.id.horizontalLine, "field 'horizontalLine'");
    target.verticalLine = Utils.findRequiredView(source, R.id.verticalLine, "field 'verticalLine'");
    // Type-checked lookup: the mainLayout id must exist and be a LinearLayout.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNEditSideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw IllegalStateException.
    this.target = null;

    target.horizontalLine = null;
    target.verticalLine = null;
    target.mainLayout = null;
  }
}
