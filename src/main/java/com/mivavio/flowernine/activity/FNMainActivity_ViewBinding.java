/*
 * Connects FNMainActivity's view fields to the layout. The constructor looks up the pager and the
 * bottom bar by id in source, and each must be present with the stated type. unbind sets both
 * fields back to null.
 */
package com.mivavio.flowernine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.scrollview.CustomNoScrollView;
import com.mivavio.flowernine.R;

import me.sugarkawhi.bottomnavigationbar.BottomNavigationBar;

public class FNMainActivity_ViewBinding implements Unbinder {
  public FNMainActivity target;

  @UiThread
  public FNMainActivity_ViewBinding(FNMainActivity target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewpager'", CustomNoScrollView.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottomNavigationBar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNMainActivity target = this.target;
    // The reference is cleared before the fields, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.bottomNavigationBar = null;
  }
}
