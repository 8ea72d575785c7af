/*
 * Connects FNSlpshActivity's two image views, the opening animation and the campaign image, to the
 * layout by id, each required with its type. unbind nulls them and throws if it is called a second
 * time.
 */
package com.mivavio.flowernine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivavio.flowernine.R;

public class FNSlpshActivity_ViewBinding implements Unbinder {
  public FNSlpshActivity target;

  @UiThread
  public FNSlpshActivity_ViewBinding(FNSlpshActivity target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.activitiesImage = Utils.findRequiredViewAsType(source, R.id.activitiesImage, "field 'activitiesImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNSlpshActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.activitiesImage = null;
  }
}
