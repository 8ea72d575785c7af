/*
 * Looks up ten views in the source view by resource id and writes each one, cast to its expected
 * type, into a public field of the upload activity, then nulls those same fields on unbind. The
 * constructor needs the activity's layout already inflated into source and runs on the UI thread.
 * Unbind works once; a second call throws because the target reference is dropped first.
 */
package com.mivavio.flowernine.home.activity.gradditi;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.roundcorners.RoundRelativeLayout;
import com.android.widget.roundcorners.RoundTextView;
import com.common.module.view.titlebar.ImageTitlebar;
import com.mivavio.flowernine.R;

public class FNGraffitiUploadActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; it becomes null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  public FNGraffitiUploadActivity target;

  @UiThread
  public FNGraffitiUploadActivity_ViewBinding(FNGraffitiUploadActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error ButterKnife raises when the id is not found
    // in source.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ImageTitlebar.class);
    target.uploadRule = Utils.findRequiredViewAsType(source, R.id.uploadRule, "field 'uploadRule'", TextView.class);
    target.uploadPicture = Utils.findRequiredViewAsType(source, R.id.uploadPicture, "field 'uploadPicture'", RoundRelativeLayout.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", RoundTextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
    target.imageAlbum = Utils.findRequiredViewAsType(source, R.id.imageAlbum, "field 'imageAlbum'", ImageView.class);
    target.seeMyGraffiti = Utils.findRequiredViewAsType(source, R.id.seeMyGraffiti, "field 'seeMyGraffiti'", RoundTextView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.imageBg, "field 'imageBg'", ImageView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.typeText, "field 'typeText'", TextView.class);
    target.typeRelative = Utils.findRequiredViewAsType(source, R.id.typeRelative, "field 'typeRelative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNGraffitiUploadActivity target = this.target;
    // A second unbind finds null here and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references; the list matches the
    // constructor's assignments one for one.
    target.mTitlebar = null;
    target.uploadRule = null;
    target.uploadPicture = null;
    target.done = null;
    target.mRecyclerview = null;
    target.imageAlbum = null;
    target.seeMyGraffiti = null;
    target.imageBg = null;
    target.typeText = null;
    target.typeRelative = null;
  }
}
