/*
 * Connects an FNMyGraffitiActivity to its layout. The constructor finds the title bar, recycler
 * view, refresh layout, bottom bar, delete label and select-all checkbox by id, casts each one and
 * assigns it to the activity's public fields. unbind sets those fields back to null, which
 * finishRefreshing in the activity checks for.
 */
package com.mivavio.flowernine.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.utils.ColorTitleBar;
import com.mivavio.flowernine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FNMyGraffitiActivity_ViewBinding implements Unbinder {
  public FNMyGraffitiActivity activity;

  @UiThread
  public FNMyGraffitiActivity_ViewBinding(FNMyGraffitiActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws if an id is missing or its view has a different type, so a
    // layout change surfaces here instead of as a later null field.
    activity.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
    activity.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
    activity.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    activity.buttomParent = Utils.findRequiredViewAsType(source, R.id.buttomParent, "field 'buttomParent'", RelativeLayout.class);
    activity.settlement = Utils.findRequiredViewAsType(source, R.id.settlement, "field 'settlement'", TextView.class);
    activity.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNMyGraffitiActivity activity = this.activity;
    // Calling unbind twice fails here, because the first call already dropped the activity
    // reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTitlebar = null;
    activity.mRecyclerview = null;
    activity.refresh = null;
    activity.buttomParent = null;
    activity.settlement = null;
    activity.checkbox = null;
  }
}
