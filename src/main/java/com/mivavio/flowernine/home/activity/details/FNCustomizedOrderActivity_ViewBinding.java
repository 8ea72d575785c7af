/*
 * Binds eighteen views of an FNCustomizedOrderActivity layout, from the title bar and banner to
 * the size and people lists and their labels, and releases them again. The constructor resolves
 * each id under the root view, checks it against the class given and stores it in the named field.
 * unbind drops the stored activity and nulls the same eighteen fields, so a second unbind throws.
 * Both lists must stay in step, and the binding is built on the UI thread after the layout is
 * inflated.
 */
package com.mivavio.flowernine.home.activity.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.common.module.view.titlebar.ImageTitlebar;
import com.mivavio.flowernine.R;

public class FNCustomizedOrderActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that is the signal checked at the top of unbind.
     */
    public FNCustomizedOrderActivity activity;

    @UiThread
    public FNCustomizedOrderActivity_ViewBinding(FNCustomizedOrderActivity activity, View source) {
        this.activity = activity;
        // The ids imageTitlebar, guidebanner, sizeView and peopleView differ from their field
        // names; only the id must match the layout. A missing id or a wrong widget class fails at
        // bind time with the quoted field named.
        activity.mTitlebar = Utils.findRequiredViewAsType(source, R.id.imageTitlebar, "field 'mTitlebar'", ImageTitlebar.class);
        activity.mGuideBanner = Utils.findRequiredViewAsType(source, R.id.guidebanner, "field 'mGuideBanner'", ConvenientBanner.class);
        activity.insertBag = Utils.findRequiredViewAsType(source, R.id.insertBag, "field 'insertBag'", TextView.class);
        activity.submitOrder = Utils.findRequiredViewAsType(source, R.id.submitOrder, "field 'submitOrder'", TextView.class);
        activity.sizeLinear = Utils.findRequiredViewAsType(source, R.id.sizeLinear, "field 'sizeLinear'", LinearLayout.class);
        activity.mSizeView = Utils.findRequiredViewAsType(source, R.id.sizeView, "field 'mSizeView'", RecyclerView.class);
        activity.peopleLinear = Utils.findRequiredViewAsType(source, R.id.peopleLinear, "field 'peopleLinear'", LinearLayout.class);
        activity.mPeopleView = Utils.findRequiredViewAsType(source, R.id.peopleView, "field 'mPeopleView'", RecyclerView.class);
        activity.childLinear = Utils.findRequiredViewAsType(source, R.id.childLinear, "field 'childLinear'", LinearLayout.class);
        activity.productWebLinear = Utils.findRequiredViewAsType(source, R.id.productWebLinear, "field 'productWebLinear'", LinearLayout.class);
        activity.sizeWebLinear = Utils.findRequiredViewAsType(source, R.id.sizeWebLinear, "field 'sizeWebLinear'", LinearLayout.class);
        activity.productTextview = Utils.findRequiredViewAsType(source, R.id.productTextview, "field 'productTextview'", TextView.class);
        activity.sizeTextview = Utils.findRequiredViewAsType(source, R.id.sizeTextview, "field 'sizeTextview'", TextView.class);
        activity.sizeImageRv = Utils.findRequiredViewAsType(source, R.id.sizeImageRv, "field 'sizeImageRv'", RecyclerView.class);
        activity.productImageRv = Utils.findRequiredViewAsType(source, R.id.productImageRv, "field 'productImageRv'", RecyclerView.class);
        activity.mLineIndicator = Utils.findRequiredViewAsType(source, R.id.lineIndicator, "field 'mLineIndicator'", LinearLayout.class);
        activity.peopleText = Utils.findRequiredViewAsType(source, R.id.peopleText, "field 'peopleText'", TextView.class);
        activity.sizeText = Utils.findRequiredViewAsType(source, R.id.sizeText, "field 'sizeText'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Taking a local copy and nulling the field first makes the method one-shot: it clears the
        // views through the local, and any later call throws.
        FNCustomizedOrderActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        // The activity's view fields read null from here on until a new binding is made.
        target.mTitlebar = null;
        target.mGuideBanner = null;
        target.insertBag = null;
        target.submitOrder = null;
        target.sizeLinear = null;
        target.mSizeView = null;
        target.peopleLinear = null;
        target.mPeopleView = null;
        target.childLinear = null;
        target.productWebLinear = null;
        target.sizeWebLinear = null;
        target.productTextview = null;
        target.sizeTextview = null;
        target.sizeImageRv = null;
        target.productImageRv = null;
        target.mLineIndicator = null;
        target.peopleText = null;
        target.sizeText = null;
    }
}
