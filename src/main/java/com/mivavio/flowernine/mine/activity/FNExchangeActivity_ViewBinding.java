/*
 * Connects an FNExchangeActivity to its layout. The constructor finds the title bar, tab layout
 * and view pager in the source view by id, casts each to its type and stores it in the activity's
 * fields. unbind clears those fields again.
 */
package com.mivavio.flowernine.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.utils.ColorTitleBar;
import com.androidkun.xtablayout.XTabLayout;
import com.mivavio.flowernine.R;

public class FNExchangeActivity_ViewBinding implements Unbinder {
  public FNExchangeActivity activity;

  @UiThread
  public FNExchangeActivity_ViewBinding(FNExchangeActivity activity, View source) {
    this.activity = activity;

    activity.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
    activity.mTablayout = Utils.findRequiredViewAsType(source, R.id.mTablayout, "field 'mTablayout'", XTabLayout.class);
    activity.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNExchangeActivity activity = this.activity;
    // A second unbind call fails here, because the first call already nulled the stored activity.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTitlebar = null;
    activity.mTablayout = null;
    activity.mViewpager = null;
  }
}
