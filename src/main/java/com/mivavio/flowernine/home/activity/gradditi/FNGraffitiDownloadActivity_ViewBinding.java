/*
 * Looks up each of the activity's seven bound views by id in the inflated source view and assigns
 * them to the activity's fields. unbind sets all seven fields back to null.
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

import com.android.widget.roundcorners.RoundTextView;
import com.common.module.view.titlebar.ImageTitlebar;
import com.mivavio.flowernine.R;

public class FNGraffitiDownloadActivity_ViewBinding implements Unbinder {
  public FNGraffitiDownloadActivity target;

  @UiThread
  public FNGraffitiDownloadActivity_ViewBinding(FNGraffitiDownloadActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception when the id is missing or the view has a different
    // type.
    target.mTtitlebar = Utils.findRequiredViewAsType(source, R.id.imageTitlebar, "field 'mTtitlebar'", ImageTitlebar.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
    target.printing = Utils.findRequiredViewAsType(source, R.id.printing, "field 'printing'", RoundTextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.modelRelative = Utils.findRequiredViewAsType(source, R.id.modelRelative, "field 'modelRelative'", RelativeLayout.class);
    target.competitionBg = Utils.findRequiredViewAsType(source, R.id.competitionBg, "field 'competitionBg'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNGraffitiDownloadActivity target = this.target;
    // A second unbind call throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTtitlebar = null;
    target.mRecyclerview = null;
    target.printing = null;
    target.tip = null;
    target.modelRelative = null;
    target.competitionBg = null;
    target.image = null;
  }
}
