/*
 * Connects FNRealTimeInfoFragment's view fields to views found by id in the source view, and nulls
 * the same fields again on unbind. The constructor sets every field in one pass and stops with an
 * exception at the first view that is missing or has the wrong type, so the layout must contain
 * all of them. unbind also drops the fragment reference, which makes a second call fail instead of
 * quietly running again.
 */
package com.mivavio.flowernine.realtime.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.utils.ColorTitleBar;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.common.module.view.card.CornersShadowLayout;
import com.common.module.view.scroll.RecyclerScrollView;
import com.mivavio.flowernine.R;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FNRealTimeInfoFragment_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: unbind sets it to null and refuses to run when it already is.
   */
  public FNRealTimeInfoFragment target;

  /**
   * Marked for the UI thread, since it reads the view hierarchy and writes the fragment's fields.
   */
  @UiThread
  public FNRealTimeInfoFragment_ViewBinding(FNRealTimeInfoFragment target, View source) {
    this.target = target;

    // The quoted text only labels the field in the error raised by a failed lookup and does not
    // have to match the id.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mGuideBanner = Utils.findRequiredViewAsType(source, R.id.guidebanner, "field 'mGuideBanner'", ConvenientBanner.class);
    target.mLineIndicator = Utils.findRequiredViewAsType(source, R.id.lineIndicator, "field 'mLineIndicator'", LinearLayout.class);
    target.parentRelative = Utils.findRequiredViewAsType(source, R.id.parentRelative, "field 'parentRelative'", RelativeLayout.class);
    target.createText = Utils.findRequiredViewAsType(source, R.id.createText, "field 'createText'", TextView.class);
    target.countNumber = Utils.findRequiredViewAsType(source, R.id.countNumber, "field 'countNumber'", TextView.class);
    // Bound to the id login but typed CornersShadowLayout, so the layout's login view must be that
    // class or a subclass.
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLoginLayout'", CornersShadowLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", RecyclerView.class);
    target.iconTitleView = Utils.findRequiredViewAsType(source, R.id.iconTitleView, "field 'iconTitleView'", RecyclerView.class);
    target.iconContentView = Utils.findRequiredViewAsType(source, R.id.iconContentView, "field 'iconContentView'", RecyclerView.class);
    target.popularityText = Utils.findRequiredViewAsType(source, R.id.popularityText, "field 'popularityText'", TextView.class);
    target.popularityLayout = Utils.findRequiredViewAsType(source, R.id.popularityLayout, "field 'popularityLayout'", RecyclerView.class);
    target.designView = Utils.findRequiredViewAsType(source, R.id.designView, "field 'designView'", RecyclerView.class);
    target.materialView = Utils.findRequiredViewAsType(source, R.id.materialView, "field 'materialView'", RecyclerView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.mScrollview, "field 'mScrollview'", RecyclerScrollView.class);
    // The field and the id share the spelling exclusizeParentRelative, so renaming either means
    // changing the layout id, this lookup and the fragment field together.
    target.exclusizeParentRelative = Utils.findRequiredViewAsType(source, R.id.exclusizeParentRelative, "field 'exclusizeParentRelative'", RelativeLayout.class);
    target.exclusiveRecyclerview = Utils.findRequiredViewAsType(source, R.id.exclusiveRecyclerview, "field 'exclusiveRecyclerview'", RecyclerView.class);
    // refreshLayout is a SmartRefreshHorizontal from a separate package, a different view from the
    // SmartRefreshLayout bound to refresh above.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshHorizontal.class);
    target.rankingLinearParent = Utils.findRequiredViewAsType(source, R.id.rankingLinearParent, "field 'rankingLinearParent'", LinearLayout.class);
    target.rankingDetailsLinear = Utils.findRequiredViewAsType(source, R.id.rankingDetailsLinear, "field 'rankingDetailsLinear'", LinearLayout.class);
    target.rankingRecyclerview = Utils.findRequiredViewAsType(source, R.id.rankingRecyclerview, "field 'rankingRecyclerview'", RecyclerView.class);
    target.sceneLinearParent = Utils.findRequiredViewAsType(source, R.id.sceneLinearParent, "field 'sceneLinearParent'", LinearLayout.class);
    target.sceneRecyclerview = Utils.findRequiredViewAsType(source, R.id.sceneRecyclerview, "field 'sceneRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNRealTimeInfoFragment target = this.target;
    // Copying target into a local before nulling the field lets the check and the clearing below
    // use the same reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here. A view added above needs a matching line
    // below, or the fragment keeps holding it after unbind.
    target.mTitlebar = null;
    target.refresh = null;
    target.mGuideBanner = null;
    target.mLineIndicator = null;
    target.parentRelative = null;
    target.createText = null;
    target.countNumber = null;
    target.mLoginLayout = null;
    target.mGridView = null;
    target.iconTitleView = null;
    target.iconContentView = null;
    target.popularityText = null;
    target.popularityLayout = null;
    target.designView = null;
    target.materialView = null;
    target.mScrollview = null;
    target.exclusizeParentRelative = null;
    target.exclusiveRecyclerview = null;
    target.refreshLayout = null;
    target.rankingLinearParent = null;
    target.rankingDetailsLinear = null;
    target.rankingRecyclerview = null;
    target.sceneLinearParent = null;
    target.sceneRecyclerview = null;
  }
}
