/*
 * Connects the five @BindView fields of FNCancellationActivity to views found by id under a root
 * view, and clears them on unbind; loadingDialog and countDownUtil are not touched here.
 */
package com.mivavio.flowernine.mine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.ColorTitleBar;
import com.mivavio.flowernine.R;

public class FNCancellationActivity_ViewBinding implements Unbinder {
  public FNCancellationActivity target;

  /**
   * Utils.findRequiredViewAsType throws if an id is missing from source or the view is not the
   * stated class, naming the field in the message.
   */
  @UiThread
  public FNCancellationActivity_ViewBinding(FNCancellationActivity target, View source) {
    this.target = target;

    target.mTiotlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTiotlebar'", ColorTitleBar.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditText.class);
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'mGetCode'", RoundTextView.class);
    target.cancellation = Utils.findRequiredViewAsType(source, R.id.cancellation, "field 'cancellation'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled below, so a second unbind call fails the check and throws
    // IllegalStateException.
    FNCancellationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTiotlebar = null;
    target.mobile = null;
    target.editCode = null;
    target.mGetCode = null;
    target.cancellation = null;
  }
}
