/*
 * Connects FNOrderDetailsActivity's view fields to its inflated layout. The constructor looks up
 * each id in source, checks that the view has the expected class, and stores it in the matching
 * field of target. unbind reverses this by setting each of those fields to null. It may be called
 * only once per binding.
 */
package com.mivavio.flowernine.mine.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.ColorTitleBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivavio.flowernine.R;

/**
 * Binds the views of FNOrderDetailsActivity that it declares with @BindView; all are required.
 */
public class FNOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  public FNOrderDetailsActivity target;

  /**
   * source is the root to search. Each findRequiredViewAsType call fails with an exception naming
   * the field (the quoted text) when the id is absent or the view has another class, so a layout
   * missing any of these ids cannot be bound.
   */
  @UiThread
  public FNOrderDetailsActivity_ViewBinding(FNOrderDetailsActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
    target.addressParent = Utils.findRequiredViewAsType(source, R.id.addressParent, "field 'addressParent'", LinearLayout.class);
    // The field names differ from the ids here: the ids name, mobile and address fill addressName,
    // addressMobile and addressDetails.
    target.addressName = Utils.findRequiredViewAsType(source, R.id.name, "field 'addressName'", TextView.class);
    target.addressMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'addressMobile'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.addressDetails = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressDetails'", TextView.class);
    target.parentRelative = Utils.findRequiredViewAsType(source, R.id.parentRelative, "field 'parentRelative'", RelativeLayout.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.summoneyPrice = Utils.findRequiredViewAsType(source, R.id.summoneyPrice, "field 'summoneyPrice'", TextView.class);
    target.freightPrice = Utils.findRequiredViewAsType(source, R.id.freightPrice, "field 'freightPrice'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.payOrder = Utils.findRequiredViewAsType(source, R.id.payOrder, "field 'payOrder'", TextView.class);
    // deleteOrder is the one field typed RoundTextView, so R.id.deleteOrder must be that widget in
    // the layout.
    target.deleteOrder = Utils.findRequiredViewAsType(source, R.id.deleteOrder, "field 'deleteOrder'", RoundTextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.orderCopy = Utils.findRequiredViewAsType(source, R.id.orderCopy, "field 'orderCopy'", TextView.class);
    target.orderType = Utils.findRequiredViewAsType(source, R.id.orderType, "field 'orderType'", TextView.class);
    target.orderTypeIcon = Utils.findRequiredViewAsType(source, R.id.orderTypeIcon, "field 'orderTypeIcon'", ImageView.class);
    target.orderTypeTip = Utils.findRequiredViewAsType(source, R.id.orderTypeTip, "field 'orderTypeTip'", TextView.class);
    target.typeRelative = Utils.findRequiredViewAsType(source, R.id.typeRelative, "field 'typeRelative'", RelativeLayout.class);
    target.artParentRelative = Utils.findRequiredViewAsType(source, R.id.artParentRelative, "field 'artParentRelative'", RelativeLayout.class);
    target.artPrice = Utils.findRequiredViewAsType(source, R.id.artPrice, "field 'artPrice'", TextView.class);
    target.artLinePrice = Utils.findRequiredViewAsType(source, R.id.artLinePrice, "field 'artLinePrice'", TextView.class);
    target.distributionText = Utils.findRequiredViewAsType(source, R.id.distributionText, "field 'distributionText'", TextView.class);
    target.distributionLinear = Utils.findRequiredViewAsType(source, R.id.distributionLinear, "field 'distributionLinear'", LinearLayout.class);
    target.payTypeText = Utils.findRequiredViewAsType(source, R.id.payTypeText, "field 'payTypeText'", TextView.class);
    target.payTypeLinear = Utils.findRequiredViewAsType(source, R.id.payTypeLinear, "field 'payTypeLinear'", LinearLayout.class);
    target.payTimeLinear = Utils.findRequiredViewAsType(source, R.id.payTimeLinear, "field 'payTimeLinear'", LinearLayout.class);
    target.payTimeText = Utils.findRequiredViewAsType(source, R.id.payTimeText, "field 'payTimeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the fields can still be cleared after this.target is dropped.
    FNOrderDetailsActivity target = this.target;
    // A second unbind, or an unbind after construction failed part way, ends here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call is rejected by the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds the views
    // once it is unbound.
    target.mTitlebar = null;
    target.mRecyclerview = null;
    target.addressParent = null;
    target.addressName = null;
    target.addressMobile = null;
    target.arrow = null;
    target.addressDetails = null;
    target.parentRelative = null;
    target.totalPrice = null;
    target.summoneyPrice = null;
    target.freightPrice = null;
    target.createTime = null;
    target.payOrder = null;
    target.deleteOrder = null;
    target.orderNumber = null;
    target.orderCopy = null;
    target.orderType = null;
    target.orderTypeIcon = null;
    target.orderTypeTip = null;
    target.typeRelative = null;
    target.artParentRelative = null;
    target.artPrice = null;
    target.artLinePrice = null;
    target.distributionText = null;
    target.distributionLinear = null;
    target.payTypeText = null;
    target.payTypeLinear = null;
    target.payTimeLinear = null;
    target.payTimeText = null;
  }
}
