/*
 * Fills the activity's six view fields with views looked up by id in a given root, and clears them
 * on unbind. The constructor fails through findRequiredViewAsType if an id is missing or the view
 * has the wrong type, naming the field in the message.
 */
package com.mivavio.flowernine.home.activity.gradditi;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.roundcorners.RoundTextView;
import com.common.module.view.titlebar.ImageTitlebar;
import com.mivavio.flowernine.R;

public class FNGraffitiClothesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it so that a second unbind call fails.
   */
  public FNGraffitiClothesActivity target;

  @UiThread
  public FNGraffitiClothesActivity_ViewBinding(FNGraffitiClothesActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ImageTitlebar.class);
    target.saveBitmap = Utils.findRequiredViewAsType(source, R.id.saveBitmap, "field 'saveBitmap'", RoundTextView.class);
    target.printing = Utils.findRequiredViewAsType(source, R.id.printing, "field 'printing'", RoundTextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
    target.mLineIndicator = Utils.findRequiredViewAsType(source, R.id.lineIndicator, "field 'mLineIndicator'", LinearLayout.class);
    target.linearParent = Utils.findRequiredViewAsType(source, R.id.linearParent, "field 'linearParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNGraffitiClothesActivity target = this.target;
    // A second unbind throws instead of silently clearing fields that may belong to a newer
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.saveBitmap = null;
    target.printing = null;
    target.mRecyclerview = null;
    target.mLineIndicator = null;
    target.linearParent = null;
  }
}
