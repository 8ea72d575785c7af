/*
 * Fills the fragment's six view fields from a root view and later sets them back to null. The
 * constructor looks up each id with Butterknife's findRequiredViewAsType, which requires the view
 * to exist and to have the given type; the quoted field names are used in its failure message.
 * unbind may run only once for each binding.
 */
package com.mivavio.flowernine.brank.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.roundcorners.RoundRelativeLayout;
import com.android.widget.utils.ColorTitleBar;
import com.common.module.view.screen.FNScreenView;
import com.mivavio.flowernine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FNBrandShowFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which also serves as the already-cleared marker.
   */
  public FNBrandShowFragment target;

  @UiThread
  public FNBrandShowFragment_ViewBinding(FNBrandShowFragment target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
    target.searchRelative = Utils.findRequiredViewAsType(source, R.id.searchRelative, "field 'searchRelative'", RoundRelativeLayout.class);
    target.screenRelative = Utils.findRequiredViewAsType(source, R.id.screenRelative, "field 'screenRelative'", RelativeLayout.class);
    target.screenLayout = Utils.findRequiredViewAsType(source, R.id.screenLayout, "field 'screenLayout'", FNScreenView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNBrandShowFragment target = this.target;
    // A second unbind fails here instead of clearing fields on a fragment that is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment checks refresh and mRecyclerview for null, so callbacks that arrive after this
    // point do nothing.
    target.mTitlebar = null;
    target.mRecyclerview = null;
    target.searchRelative = null;
    target.screenRelative = null;
    target.screenLayout = null;
    target.refresh = null;
  }
}
