/*
 * Binds the title bar and the recycler view of the illustration list screen into its public fields
 * when constructed, and nulls them on unbind. Unbind works once.
 */
package com.mivavio.flowernine.home.activity.gradditi;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.module.view.titlebar.ImageTitlebar;
import com.mivavio.flowernine.R;

public class FNIllustrationActivity_ViewBinding implements Unbinder {
  public FNIllustrationActivity target;

  @UiThread
  public FNIllustrationActivity_ViewBinding(FNIllustrationActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ImageTitlebar.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNIllustrationActivity target = this.target;
    // A repeated call throws here, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mRecyclerview = null;
  }
}
