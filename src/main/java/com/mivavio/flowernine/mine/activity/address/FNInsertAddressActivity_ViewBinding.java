/*
 * Connects FNInsertAddressActivity's view fields to the views in its layout and later clears them.
 * The constructor looks up each view by id and casts it to the field's type. unbind drops every
 * reference, and it works only once per binding.
 */
package com.mivavio.flowernine.mine.activity.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.ColorTitleBar;
import com.mivavio.flowernine.R;

public class FNInsertAddressActivity_ViewBinding implements Unbinder {
  public FNInsertAddressActivity target;

  @UiThread
  public FNInsertAddressActivity_ViewBinding(FNInsertAddressActivity target, View source) {
    // The stored target is what unbind later clears. Utils.findRequiredViewAsType fails when an id
    // is missing from source or the view has another type, so the layout must contain all eight
    // ids.
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.cityText, "field 'cityText'", TextView.class);
    target.detailsAddress = Utils.findRequiredViewAsType(source, R.id.detailsAddress, "field 'detailsAddress'", EditText.class);
    target.insertAddress = Utils.findRequiredViewAsType(source, R.id.insertAddress, "field 'insertAddress'", RoundTextView.class);
    target.checkRelative = Utils.findRequiredViewAsType(source, R.id.checkRelative, "field 'checkRelative'", RelativeLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNInsertAddressActivity target = this.target;
    // A second unbind call reaches this check with target already null and throws, so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.name = null;
    target.mobile = null;
    target.cityText = null;
    target.detailsAddress = null;
    target.insertAddress = null;
    target.checkRelative = null;
    target.checkbox = null;
  }
}
