/*
 * Binds the three views of FNShowListActivity by id from the given root view and nulls them on
 * unbind; findRequiredViewAsType fails if a view is absent or has another type.
 */
package com.mivavio.flowernine.brank.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.utils.ColorTitleBar;
import com.mivavio.flowernine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FNShowListActivity_ViewBinding implements Unbinder {
  public FNShowListActivity target;

  @UiThread
  public FNShowListActivity_ViewBinding(FNShowListActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNShowListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling refresh is what makes the activity's finishRefreshing return early after unbinding.
    target.mTitlebar = null;
    target.mRecyclerview = null;
    target.refresh = null;
  }
}
