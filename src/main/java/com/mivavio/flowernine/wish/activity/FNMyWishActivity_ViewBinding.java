/*
 * Butter Knife binder for FNMyWishActivity. The constructor fills the activity's two @BindView
 * fields from the inflated view, and unbind sets them back to null so the activity stops holding
 * its views.
 */
package com.mivavio.flowernine.wish.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.utils.ColorTitleBar;
import com.mivavio.flowernine.R;

public class FNMyWishActivity_ViewBinding implements Unbinder {
  public FNMyWishActivity target;

  @UiThread
  public FNMyWishActivity_ViewBinding(FNMyWishActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has a different type.
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNMyWishActivity target = this.target;
    // unbind works once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
    target.mTitlebar = null;
  }
}
