/*
 * Connects the activity's annotated fields to views in the inflated layout. The constructor looks
 * up each id in the source view and assigns the result to the matching field of the target,
 * failing if a required view is missing or has the wrong type. unbind nulls every such field and
 * drops the target reference, so the activity no longer holds views after teardown. A second
 * unbind call throws instead of doing nothing.
 */
package com.mivavio.flowernine.home.activity.gradditi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.roundcorners.RoundRelativeLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.common.module.view.titlebar.ImageTitlebar;
import com.mivavio.flowernine.R;

public class FNGraffitiDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which unbind uses to detect a repeated call.
     */
    public FNGraffitiDetailsActivity target;

    /**
     * Each lookup is required, so a layout without one of these ids fails here rather than leaving
     * a null field.
     */
    @UiThread
    public FNGraffitiDetailsActivity_ViewBinding(FNGraffitiDetailsActivity target, View source) {
        this.target = target;
        target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ImageTitlebar.class);
        target.uploadGraffiti = Utils.findRequiredViewAsType(source, R.id.uploadGraffiti, "field 'uploadGraffiti'", RoundRelativeLayout.class);
        target.downloadMode = Utils.findRequiredViewAsType(source, R.id.downloadMode, "field 'downloadMode'", RoundRelativeLayout.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
        target.downloadIllustration = Utils.findRequiredViewAsType(source, R.id.downloadIllustration, "field 'downloadIllustration'", RoundRelativeLayout.class);
        target.ourDesign = Utils.findRequiredViewAsType(source, R.id.ourDesign, "field 'ourDesign'", LinearLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.guideRelative = Utils.findRequiredViewAsType(source, R.id.guideRelative, "field 'guideRelative'", RelativeLayout.class);
        target.mGuideBanner = Utils.findRequiredViewAsType(source, R.id.guidebanner, "field 'mGuideBanner'", ConvenientBanner.class);
        target.mLineIndicator = Utils.findRequiredViewAsType(source, R.id.lineIndicator, "field 'mLineIndicator'", LinearLayout.class);
        target.videoCourse = Utils.findRequiredViewAsType(source, R.id.videoCourse, "field 'videoCourse'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FNGraffitiDetailsActivity target = this.target;
        // Calling unbind twice throws an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding holds no activity even while
        // the views are being released.
        this.target = null;
        target.mTitlebar = null;
        target.uploadGraffiti = null;
        target.downloadMode = null;
        target.mRecyclerview = null;
        target.downloadIllustration = null;
        target.ourDesign = null;
        target.image = null;
        target.guideRelative = null;
        target.mGuideBanner = null;
        target.mLineIndicator = null;
        target.videoCourse = null;
    }
}
