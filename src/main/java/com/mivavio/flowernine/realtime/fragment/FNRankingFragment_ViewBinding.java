/*
 * Connects FNRankingFragment's three view fields to views found by id in a source view, and clears
 * them again on unbind.
 */
package com.mivavio.flowernine.realtime.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivavio.flowernine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FNRankingFragment_ViewBinding implements Unbinder {
  public FNRankingFragment target;

  @UiThread
  public FNRankingFragment_ViewBinding(FNRankingFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must hold all three views.
    target.parentLinear = Utils.findRequiredViewAsType(source, R.id.parentLinear, "field 'parentLinear'", LinearLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNRankingFragment target = this.target;
    // A second unbind throws because the first one nulled target. Clearing refresh below is what
    // lets the null check in FNRankingFragment.finishRefreshing skip work after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLinear = null;
    target.mRecyclerview = null;
    target.refresh = null;
  }
}
