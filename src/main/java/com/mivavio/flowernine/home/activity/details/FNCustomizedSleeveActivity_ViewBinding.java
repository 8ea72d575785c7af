/*
 * Connects FNCustomizedSleeveActivity's public view fields to the views of an inflated layout and
 * later disconnects them. The constructor looks up each id in source and assigns the view to the
 * matching field. unbind sets every field back to null and drops the target, so it works only once
 * per binding.
 */
package com.mivavio.flowernine.home.activity.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivavio.flowernine.R;

public class FNCustomizedSleeveActivity_ViewBinding implements Unbinder {
  public FNCustomizedSleeveActivity target;

  @UiThread
  public FNCustomizedSleeveActivity_ViewBinding(FNCustomizedSleeveActivity target, View source) {
    this.target = target;

    // Each lookup throws an error naming the quoted field if the view is missing or of another
    // type; the activity's initData and initView use these fields, so binding must finish first.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mTitleView'", RecyclerView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageRecyclerview, "field 'mImageView'", RecyclerView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.screenRelative = Utils.findRequiredViewAsType(source, R.id.screenRelative, "field 'screenRelative'", RelativeLayout.class);
    target.imageSleeve = Utils.findRequiredViewAsType(source, R.id.imageSleeve, "field 'imageSleeve'", ImageView.class);
    target.imageCollar = Utils.findRequiredViewAsType(source, R.id.imageCollar, "field 'imageCollar'", ImageView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.marginRelative = Utils.findRequiredViewAsType(source, R.id.marginRelative, "field 'marginRelative'", RelativeLayout.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
    target.serviceRelative = Utils.findRequiredViewAsType(source, R.id.serviceRelative, "field 'serviceRelative'", LinearLayout.class);
    target.carRelative = Utils.findRequiredViewAsType(source, R.id.carRelative, "field 'carRelative'", LinearLayout.class);
    target.submitOrder = Utils.findRequiredViewAsType(source, R.id.submitOrder, "field 'submitOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNCustomizedSleeveActivity target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity.
    this.target = null;

    target.mTitleView = null;
    target.mImageView = null;
    target.image = null;
    target.screenRelative = null;
    target.imageSleeve = null;
    target.imageCollar = null;
    target.scroll_view = null;
    target.marginRelative = null;
    target.backImage = null;
    target.serviceRelative = null;
    target.carRelative = null;
    target.submitOrder = null;
  }
}
