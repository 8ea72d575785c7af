/*
 * Connects FNConfirmOrderActivity's eight view fields to their views in the layout and later
 * clears them. The constructor looks up each view by id and casts it to the field type. unbind
 * releases the views by nulling each field, and it works only once per binding.
 */
package com.mivavio.flowernine.mine.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.ColorTitleBar;
import com.mivavio.flowernine.R;

public class FNConfirmOrderActivity_ViewBinding implements Unbinder {
  public FNConfirmOrderActivity target;

  @UiThread
  public FNConfirmOrderActivity_ViewBinding(FNConfirmOrderActivity target, View source) {
    // Each lookup fails if the id is missing from source or the view has another type, so the
    // layout must provide all eight.
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
    target.submitOrder = Utils.findRequiredViewAsType(source, R.id.submitOrder, "field 'submitOrder'", RoundTextView.class);
    target.linearParent = Utils.findRequiredViewAsType(source, R.id.linearParent, "field 'linearParent'", LinearLayout.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.juneTip = Utils.findRequiredViewAsType(source, R.id.juneTip, "field 'juneTip'", TextView.class);
    target.orderRemarks = Utils.findRequiredViewAsType(source, R.id.orderRemarks, "field 'orderRemarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNConfirmOrderActivity target = this.target;
    // Nulling target first makes any later unbind call throw here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mRecyclerview = null;
    target.submitOrder = null;
    target.linearParent = null;
    target.total = null;
    target.count = null;
    target.juneTip = null;
    target.orderRemarks = null;
  }
}
