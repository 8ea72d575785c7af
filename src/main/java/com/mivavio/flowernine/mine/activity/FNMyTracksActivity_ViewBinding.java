/*
 * Looks up the tracks screen's title bar, list and refresh layout by id in the constructor, and
 * nulls them in unbind, which may succeed only once.
 */
package com.mivavio.flowernine.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.utils.ColorTitleBar;
import com.mivavio.flowernine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FNMyTracksActivity_ViewBinding implements Unbinder {
  public FNMyTracksActivity activity;

  @UiThread
  public FNMyTracksActivity_ViewBinding(FNMyTracksActivity activity, View source) {
    this.activity = activity;
    activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", ColorTitleBar.class);
    activity.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
    // A missing id or wrong view type here makes findRequiredViewAsType throw, naming the field in
    // the message.
    activity.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNMyTracksActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the activity reference first makes a repeat unbind throw. Afterwards,
    // hideRefreshing finds refresh null and returns early.
    this.activity = null;
    activity.mTitleBar = null;
    activity.mRecyclerview = null;
    activity.refresh = null;
  }
}
