/*
 * Connects FNMyInfoActivity's fields to views in its inflated layout. The constructor looks up
 * each view by id and assigns it, and unbind later sets every one of them back to null. The
 * binding keeps the activity reference only between those two calls, so unbind can succeed only
 * once.
 */
package com.mivavio.flowernine.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.ColorTitleBar;
import com.common.module.view.info.FNInfoView;
import com.mivavio.flowernine.R;

public class FNMyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a second call.
   */
  public FNMyInfoActivity activity;

  @UiThread
  public FNMyInfoActivity_ViewBinding(FNMyInfoActivity activity, View source) {
    this.activity = activity;
    // findRequiredViewAsType throws, naming the field, if an id is absent from source or its view
    // has another type. So the layout must contain all sixteen of these ids with matching view
    // types.
    activity.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
    activity.mName = Utils.findRequiredViewAsType(source, R.id.nameInfo, "field 'mName'", FNInfoView.class);
    activity.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", FNInfoView.class);
    activity.mHeight = Utils.findRequiredViewAsType(source, R.id.height, "field 'mHeight'", FNInfoView.class);
    activity.mWeiget = Utils.findRequiredViewAsType(source, R.id.weiget, "field 'mWeiget'", FNInfoView.class);
    activity.mColor = Utils.findRequiredViewAsType(source, R.id.color, "field 'mColor'", FNInfoView.class);
    activity.mSeason = Utils.findRequiredViewAsType(source, R.id.season, "field 'mSeason'", FNInfoView.class);
    activity.mBrand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'mBrand'", FNInfoView.class);
    activity.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", RoundTextView.class);
    activity.mScrollview = Utils.findRequiredViewAsType(source, R.id.mScrollview, "field 'mScrollview'", ScrollView.class);
    activity.hiplineArrow = Utils.findRequiredViewAsType(source, R.id.hiplineArrow, "field 'hiplineArrow'", ImageView.class);
    activity.waistArrow = Utils.findRequiredViewAsType(source, R.id.waistArrow, "field 'waistArrow'", ImageView.class);
    activity.bushArrow = Utils.findRequiredViewAsType(source, R.id.bushArrow, "field 'bushArrow'", ImageView.class);
    activity.bushEdit = Utils.findRequiredViewAsType(source, R.id.bushEdit, "field 'bushEdit'", EditText.class);
    activity.waistEdit = Utils.findRequiredViewAsType(source, R.id.waistEdit, "field 'waistEdit'", EditText.class);
    activity.hiplineEdit = Utils.findRequiredViewAsType(source, R.id.hiplineEdit, "field 'hiplineEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNMyInfoActivity activity = this.activity;
    // A second unbind throws instead of silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first marks the binding as used before the activity fields are
    // nulled. After this, any activity code that reads these views, such as the EditTexts read by
    // submitForm, would get null.
    this.activity = null;
    activity.mTitlebar = null;
    activity.mName = null;
    activity.mAge = null;
    activity.mHeight = null;
    activity.mWeiget = null;
    activity.mColor = null;
    activity.mSeason = null;
    activity.mBrand = null;
    activity.mSubmit = null;
    activity.mScrollview = null;
    activity.hiplineArrow = null;
    activity.waistArrow = null;
    activity.bushArrow = null;
    activity.bushEdit = null;
    activity.waistEdit = null;
    activity.hiplineEdit = null;
  }
}
