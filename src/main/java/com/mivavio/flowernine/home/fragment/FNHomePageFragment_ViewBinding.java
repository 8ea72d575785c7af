/*
 * Butter Knife binding for FNHomePageFragment: the constructor finds the title bar, recycler view
 * and background ImageView in the source view by id and assigns them, casting each to its expected
 * type, and unbind sets them back to null.
 */
package com.mivavio.flowernine.home.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.utils.ColorTitleBar;
import com.mivavio.flowernine.R;

public class FNHomePageFragment_ViewBinding implements Unbinder {
  public FNHomePageFragment target;

  @UiThread
  public FNHomePageFragment_ViewBinding(FNHomePageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of another type.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
    target.iconBg = Utils.findRequiredViewAsType(source, R.id.iconBg, "field 'iconBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNHomePageFragment target = this.target;
    // A second unbind fails because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mRecyclerview = null;
    target.iconBg = null;
  }
}
