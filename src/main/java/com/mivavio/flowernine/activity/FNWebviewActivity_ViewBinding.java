/*
 * Connects FNWebviewActivity's title bar, web view, the frame layout bound from R.id.fl_video and
 * the progress bar to the layout by id. The constructor requires each view to exist with the
 * stated type. unbind clears its activity reference before nulling the four fields, so a second
 * call throws IllegalStateException.
 */
package com.mivavio.flowernine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.module.view.titlebar.ImageTitlebar;
import com.mivavio.flowernine.R;

public class FNWebviewActivity_ViewBinding implements Unbinder {
  public FNWebviewActivity target;

  @UiThread
  public FNWebviewActivity_ViewBinding(FNWebviewActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ImageTitlebar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebview'", WebView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mWebview = null;
    target.mLayout = null;
    target.progressBar = null;
  }
}
