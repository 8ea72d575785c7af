/*
 * Fills the activity's seven view fields from the inflated layout and sets them back to null on
 * unbind. Each lookup fails if the id is missing or the view has another type, and the field name
 * is passed along for the message.
 */
package com.mivavio.flowernine.home.activity.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.module.view.titlebar.ImageTitlebar;
import com.mivavio.flowernine.R;

public class FNCustomizedPosterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the sign that the bindings are already cleared.
   */
  public FNCustomizedPosterActivity target;

  @UiThread
  public FNCustomizedPosterActivity_ViewBinding(FNCustomizedPosterActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.imageTitlebar, "field 'mTitlebar'", ImageTitlebar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.screenRelative = Utils.findRequiredViewAsType(source, R.id.screenRelative, "field 'screenRelative'", RelativeLayout.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", LinearLayout.class);
    target.wechatCircle = Utils.findRequiredViewAsType(source, R.id.wechatCircle, "field 'wechatCircle'", LinearLayout.class);
    target.sina = Utils.findRequiredViewAsType(source, R.id.sina, "field 'sina'", LinearLayout.class);
    target.flowernineDownload = Utils.findRequiredViewAsType(source, R.id.flowernineDownload, "field 'flowernineDownload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNCustomizedPosterActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer holds the activity after
    // unbind.
    this.target = null;

    target.mTitlebar = null;
    target.image = null;
    target.screenRelative = null;
    target.wechat = null;
    target.wechatCircle = null;
    target.sina = null;
    target.flowernineDownload = null;
  }
}
