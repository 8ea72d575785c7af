/*
 * Looks up fourteen views of the source view by id and stores each one in the matching field of
 * FNCustomizedCenterActivity, checking both that the view is present and that it has the expected
 * type. unbind sets those same fields back to null. The activity can use its fields only after the
 * constructor has run. unbind works once: a second call throws.
 */
package com.mivavio.flowernine.mine.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.widget.utils.ColorTitleBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivavio.flowernine.R;

/**
 * Binds the views of FNCustomizedCenterActivity that it declares with @BindView; all are required.
 */
public class FNCustomizedCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  public FNCustomizedCenterActivity target;

  @UiThread
  public FNCustomizedCenterActivity_ViewBinding(FNCustomizedCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted field name goes into that error message.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.clothesImage = Utils.findRequiredViewAsType(source, R.id.clothesImage, "field 'clothesImage'", ImageView.class);
    target.collarImage = Utils.findRequiredViewAsType(source, R.id.collarImage, "field 'collarImage'", ImageView.class);
    target.leftArm = Utils.findRequiredViewAsType(source, R.id.leftArm, "field 'leftArm'", ImageView.class);
    target.rightArm = Utils.findRequiredViewAsType(source, R.id.rightArm, "field 'rightArm'", ImageView.class);
    target.graffitiText = Utils.findRequiredViewAsType(source, R.id.graffitiText, "field 'graffitiText'", TextView.class);
    target.packOpenImage = Utils.findRequiredViewAsType(source, R.id.packOpenImage, "field 'packOpenImage'", ImageView.class);
    target.transportImage = Utils.findRequiredViewAsType(source, R.id.transportImage, "field 'transportImage'", ImageView.class);
    target.transportImageBg = Utils.findRequiredViewAsType(source, R.id.transportImageBg, "field 'transportImageBg'", ImageView.class);
    target.packCloseImage = Utils.findRequiredViewAsType(source, R.id.packCloseImage, "field 'packCloseImage'", ImageView.class);
    target.speedProgress = Utils.findRequiredViewAsType(source, R.id.speedProgress, "field 'speedProgress'", ProgressBar.class);
    target.customizedText = Utils.findRequiredViewAsType(source, R.id.customizedText, "field 'customizedText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNCustomizedCenterActivity target = this.target;
    // Guards against a double unbind, which would otherwise act on an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding stops holding the
    // activity even as its views are released.
    this.target = null;

    // Each field bound above is cleared here, and only those, so the activity stops holding its
    // views.
    target.mTitlebar = null;
    target.mRecyclerview = null;
    target.image = null;
    target.clothesImage = null;
    target.collarImage = null;
    target.leftArm = null;
    target.rightArm = null;
    target.graffitiText = null;
    target.packOpenImage = null;
    target.transportImage = null;
    target.transportImageBg = null;
    target.packCloseImage = null;
    target.speedProgress = null;
    target.customizedText = null;
  }
}
