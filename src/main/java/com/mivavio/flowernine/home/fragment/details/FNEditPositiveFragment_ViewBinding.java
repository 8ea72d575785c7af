/*
 * Binds the two guide-line views of FNEditPositiveFragment from the source view as plain Views,
 * with no cast needed; unbind nulls both and throws IllegalStateException if called a second time.
 */
package com.mivavio.flowernine.home.fragment.details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivavio.flowernine.R;

public class FNEditPositiveFragment_ViewBinding implements Unbinder {
  public FNEditPositiveFragment target;

  @UiThread
  public FNEditPositiveFragment_ViewBinding(FNEditPositiveFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing, so the layout must contain both lines.
    target.horizontalLine = Utils.findRequiredView(source, R.id.horizontalLine, "field 'horizontalLine'");
    target.verticalLine = Utils.findRequiredView(source, R.id.verticalLine, "field 'verticalLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FNEditPositiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalLine = null;
    target.verticalLine = null;
  }
}
