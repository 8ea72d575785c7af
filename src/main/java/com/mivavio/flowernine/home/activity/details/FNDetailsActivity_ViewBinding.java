/*
 * Looks up each view of an FNDetailsActivity under a source view, stores it in the matching field,
 * and clears all of those fields again in unbind. The constructor runs on the main thread. unbind
 * may run once, after which the binding holds no reference to the activity or its views. Several
 * fields have names that differ from their layout ids, so find a field by its id here, not by its
 * name.
 */
package com.mivavio.flowernine.home.activity.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.widget.roundcorners.RoundRelativeLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.common.module.view.scroll.RecyclerScrollView;
import com.common.module.view.titlebar.ImageTitlebar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivavio.flowernine.R;

/**
 * Binds the views of FNDetailsActivity that it declares with @BindView; all are required.
 */
public class FNDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings are already
   * cleared.
   */
  public FNDetailsActivity target;

  /**
   * Every lookup is required: a view missing from source, or of another type, makes Utils throw
   * and the screen fails to open. The quoted text names the field in that error.
   */
  @UiThread
  public FNDetailsActivity_ViewBinding(FNDetailsActivity target, View source) {
    this.target = target;

    // mPrivateView is bound to the generic recycler_view id.
    target.mPrivateView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mPrivateView'", RecyclerView.class);
    target.customized = Utils.findRequiredViewAsType(source, R.id.customized, "field 'customized'", RoundRelativeLayout.class);
    target.mPeopleView = Utils.findRequiredViewAsType(source, R.id.peopleView, "field 'mPeopleView'", RecyclerView.class);
    target.peopleLinear = Utils.findRequiredViewAsType(source, R.id.peopleLinear, "field 'peopleLinear'", LinearLayout.class);
    target.childLinear = Utils.findRequiredViewAsType(source, R.id.childLinear, "field 'childLinear'", LinearLayout.class);
    // mScrollview uses scroll_view, and mGuideBanner below uses guidebanner, so the layout ids do
    // not follow the field names.
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollview'", RecyclerScrollView.class);
    target.mGuideBanner = Utils.findRequiredViewAsType(source, R.id.guidebanner, "field 'mGuideBanner'", ConvenientBanner.class);
    target.mLineIndicator = Utils.findRequiredViewAsType(source, R.id.lineIndicator, "field 'mLineIndicator'", LinearLayout.class);
    // mDztext comes from the id dz.
    target.mDztext = Utils.findRequiredViewAsType(source, R.id.dz, "field 'mDztext'", TextView.class);
    // The title bar here is an ImageTitlebar, not the ColorTitleBar the search screens use, and
    // its id is imageTitlebar.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.imageTitlebar, "field 'mTitlebar'", ImageTitlebar.class);
    target.colorView = Utils.findRequiredViewAsType(source, R.id.colorView, "field 'colorView'", RecyclerView.class);
    target.mSizeView = Utils.findRequiredViewAsType(source, R.id.sizeView, "field 'mSizeView'", RecyclerView.class);
    target.mGuessLikeView = Utils.findRequiredViewAsType(source, R.id.guessLikeView, "field 'mGuessLikeView'", RecyclerView.class);
    target.guessLinear = Utils.findRequiredViewAsType(source, R.id.guessLinear, "field 'guessLinear'", LinearLayout.class);
    target.detailsHousekeeper = Utils.findRequiredViewAsType(source, R.id.detailsHousekeeper, "field 'detailsHousekeeper'", TextView.class);
    target.colorLinear = Utils.findRequiredViewAsType(source, R.id.colorLinear, "field 'colorLinear'", LinearLayout.class);
    target.sizeLinear = Utils.findRequiredViewAsType(source, R.id.sizeLinear, "field 'sizeLinear'", LinearLayout.class);
    // The field title maps to detailsTitle, so a layout that only has an id named title fails
    // here.
    target.title = Utils.findRequiredViewAsType(source, R.id.detailsTitle, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.privateCustomizedText = Utils.findRequiredViewAsType(source, R.id.privateCustomizedText, "field 'privateCustomizedText'", TextView.class);
    target.sizeText = Utils.findRequiredViewAsType(source, R.id.sizeText, "field 'sizeText'", TextView.class);
    target.peopleText = Utils.findRequiredViewAsType(source, R.id.peopleText, "field 'peopleText'", TextView.class);
    target.privateLinear = Utils.findRequiredViewAsType(source, R.id.privateLinear, "field 'privateLinear'", LinearLayout.class);
    target.wishImage = Utils.findRequiredViewAsType(source, R.id.wishImage, "field 'wishImage'", ImageView.class);
    target.addWish = Utils.findRequiredViewAsType(source, R.id.addWish, "field 'addWish'", RoundRelativeLayout.class);
    target.insertCar = Utils.findRequiredViewAsType(source, R.id.insertCar, "field 'insertCar'", TextView.class);
    target.buyExchange = Utils.findRequiredViewAsType(source, R.id.buyExchange, "field 'buyExchange'", TextView.class);
    target.inputUserinfoRelative = Utils.findRequiredViewAsType(source, R.id.inputUserinfoRelative, "field 'inputUserinfoRelative'", RelativeLayout.class);
    target.productWebLinear = Utils.findRequiredViewAsType(source, R.id.productWebLinear, "field 'productWebLinear'", LinearLayout.class);
    // The product and size sections each bind a WebView, an image list and a text view, and all
    // six views must exist in the layout.
    target.productWebview = Utils.findRequiredViewAsType(source, R.id.productWebview, "field 'productWebview'", WebView.class);
    target.productImageRv = Utils.findRequiredViewAsType(source, R.id.productImageRv, "field 'productImageRv'", RecyclerView.class);
    target.productTextview = Utils.findRequiredViewAsType(source, R.id.productTextview, "field 'productTextview'", TextView.class);
    target.sizeWebLinear = Utils.findRequiredViewAsType(source, R.id.sizeWebLinear, "field 'sizeWebLinear'", LinearLayout.class);
    target.sizeWebview = Utils.findRequiredViewAsType(source, R.id.sizeWebview, "field 'sizeWebview'", WebView.class);
    target.sizeImageRv = Utils.findRequiredViewAsType(source, R.id.sizeImageRv, "field 'sizeImageRv'", RecyclerView.class);
    target.sizeTextview = Utils.findRequiredViewAsType(source, R.id.sizeTextview, "field 'sizeTextview'", TextView.class);
    // The type is checked too: changing juneActivities to a TextView in the layout, for example,
    // makes this lookup throw.
    target.juneActivities = Utils.findRequiredViewAsType(source, R.id.juneActivities, "field 'juneActivities'", ImageView.class);
    target.distribution = Utils.findRequiredViewAsType(source, R.id.distribution, "field 'distribution'", RoundRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FNDetailsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops pointing at the activity; the local copy
    // still serves for the nulling below.
    this.target = null;

    // From here on the activity's view fields are null, so code that runs later, such as a late
    // network callback, must check them before use.
    target.mPrivateView = null;
    target.customized = null;
    target.mPeopleView = null;
    target.peopleLinear = null;
    target.childLinear = null;
    target.mScrollview = null;
    target.mGuideBanner = null;
    target.mLineIndicator = null;
    target.mDztext = null;
    target.mTitlebar = null;
    target.colorView = null;
    target.mSizeView = null;
    target.mGuessLikeView = null;
    target.guessLinear = null;
    target.detailsHousekeeper = null;
    target.colorLinear = null;
    target.sizeLinear = null;
    target.title = null;
    target.price = null;
    target.privateCustomizedText = null;
    target.sizeText = null;
    target.peopleText = null;
    target.privateLinear = null;
    target.wishImage = null;
    target.addWish = null;
    target.insertCar = null;
    target.buyExchange = null;
    target.inputUserinfoRelative = null;
    target.productWebLinear = null;
    target.productWebview = null;
    target.productImageRv = null;
    target.productTextview = null;
    target.sizeWebLinear = null;
    target.sizeWebview = null;
    target.sizeImageRv = null;
    target.sizeTextview = null;
    target.juneActivities = null;
    target.distribution = null;
  }
}
