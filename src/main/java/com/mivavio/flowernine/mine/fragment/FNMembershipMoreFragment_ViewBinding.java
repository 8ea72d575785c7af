/*
 * Binds the fragment's recycler view: the constructor finds recycler_view in the inflated source
 * view and stores it in mRecyclerview, and unbind clears that field and drops its own target
 * reference.
 */
package com.mivavio.flowernine.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivavio.flowernine.R;

public class FNMembershipMoreFragment_ViewBinding implements Unbinder {
  public FNMembershipMoreFragment target;

  @UiThread
  public FNMembershipMoreFragment_ViewBinding(FNMembershipMoreFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNMembershipMoreFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
  }
}
