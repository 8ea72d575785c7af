/*
 * The constructor looks up each view in source by id and stores it in the matching field of the
 * fragment. findRequiredViewAsType throws if a view is missing or has another type. unbind clears
 * the same fields and the target. The constructor has to run before the fields are used, and
 * unbind may run only once after it.
 */
package com.mivavio.flowernine.shopbag.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.ColorTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivavio.flowernine.R;

/**
 * Binds the views of FNShopbagFragment that it declares with @BindView; all are required.
 */
public class FNShopbagFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null on unbind, which is how a second unbind is detected.
   */
  public FNShopbagFragment target;

  @UiThread
  public FNShopbagFragment_ViewBinding(FNShopbagFragment target, View source) {
    this.target = target;

    // Each lookup passes a field description, which is used in the error message when the view is
    // missing or of the wrong type. Some ids differ from the field names, e.g. titleBar binds to
    // mTitlebar and recycler_view to mRecyclerview.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.settlement = Utils.findRequiredViewAsType(source, R.id.settlement, "field 'settlement'", RoundTextView.class);
    target.juneTip = Utils.findRequiredViewAsType(source, R.id.juneTip, "field 'juneTip'", TextView.class);
    target.june1View = Utils.findRequiredViewAsType(source, R.id.june1View, "field 'june1View'", RecyclerView.class);
    target.recommendParentLinear = Utils.findRequiredViewAsType(source, R.id.recommendParentLinear, "field 'recommendParentLinear'", LinearLayout.class);
    target.recommendRecyclerview = Utils.findRequiredViewAsType(source, R.id.recommendRecyclerview, "field 'recommendRecyclerview'", RecyclerView.class);
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
    target.parentLinear = Utils.findRequiredViewAsType(source, R.id.parentLinear, "field 'parentLinear'", LinearLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNShopbagFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its fragment reference before clearing the fields.
    this.target = null;

    // These are the same twelve fields the constructor set, so none of the views stays referenced
    // after unbind.
    target.checkbox = null;
    target.total = null;
    target.settlement = null;
    target.juneTip = null;
    target.june1View = null;
    target.recommendParentLinear = null;
    target.recommendRecyclerview = null;
    target.mTitlebar = null;
    target.parentLinear = null;
    target.mRecyclerview = null;
    target.refresh = null;
    target.bottomBar = null;
  }
}
