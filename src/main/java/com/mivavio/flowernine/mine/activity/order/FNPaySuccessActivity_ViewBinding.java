/*
 * Binds FNPaySuccessActivity's five annotated view fields to views found by id in an inflated
 * layout, and nulls them on unbind. findRequiredViewAsType throws if any id is absent from source
 * or its view has another type.
 */
package com.mivavio.flowernine.mine.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.utils.ColorTitleBar;
import com.mivavio.flowernine.R;

public class FNPaySuccessActivity_ViewBinding implements Unbinder {
  public FNPaySuccessActivity target;

  @UiThread
  public FNPaySuccessActivity_ViewBinding(FNPaySuccessActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
    target.recommendParentLinear = Utils.findRequiredViewAsType(source, R.id.recommendParentLinear, "field 'recommendParentLinear'", LinearLayout.class);
    target.recommendRecyclerview = Utils.findRequiredViewAsType(source, R.id.recommendRecyclerview, "field 'recommendRecyclerview'", RecyclerView.class);
    target.typeRelative = Utils.findRequiredViewAsType(source, R.id.typeRelative, "field 'typeRelative'", RelativeLayout.class);
    target.lookOrder = Utils.findRequiredViewAsType(source, R.id.lookOrder, "field 'lookOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    // Afterwards the activity's bound fields are null.
    FNPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.recommendParentLinear = null;
    target.recommendRecyclerview = null;
    target.typeRelative = null;
    target.lookOrder = null;
  }
}
