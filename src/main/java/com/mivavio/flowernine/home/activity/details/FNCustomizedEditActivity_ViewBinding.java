/*
 * Binds thirty-one views of an FNCustomizedEditActivity layout to the activity's fields and
 * releases them again. The constructor resolves each id below the root view and assigns it to the
 * field named in the quoted description, casting to the class given for that call. unbind reverses
 * this by dropping the stored activity and then nulling every one of those fields. The two methods
 * must list the same fields, and the binding must be created on the UI thread after the layout is
 * inflated.
 */
package com.mivavio.flowernine.home.activity.details;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.roundcorners.RoundRelativeLayout;
import com.android.widget.roundcorners.RoundTextView;
import com.mivavio.flowernine.R;

public class FNCustomizedEditActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fields; null once unbind has run.
     */
    public FNCustomizedEditActivity activity;

    @UiThread
    public FNCustomizedEditActivity_ViewBinding(FNCustomizedEditActivity activity, View source) {
        // Stored before any lookup, so if a lookup throws, the activity keeps the fields assigned
        // so far and this binding still points at it.
        this.activity = activity;
        // Every call here fails with an exception naming the quoted field if the id is absent from
        // source or the view is not an instance of the given class; layout edits that rename ids
        // or swap widget types surface here at bind time.
        activity.colorRecyclerview = Utils.findRequiredViewAsType(source, R.id.colorRecyclerview, "field 'colorRecyclerview'", RecyclerView.class);
        activity.customizedText = Utils.findRequiredViewAsType(source, R.id.customizedText, "field 'customizedText'", RelativeLayout.class);
        activity.arrowText = Utils.findRequiredViewAsType(source, R.id.arrowText, "field 'arrowText'", ImageView.class);
        activity.customizedIcon = Utils.findRequiredViewAsType(source, R.id.customizedIcon, "field 'customizedIcon'", RelativeLayout.class);
        activity.arrowIcon = Utils.findRequiredViewAsType(source, R.id.arrowIcon, "field 'arrowIcon'", ImageView.class);
        activity.iconLinear = Utils.findRequiredViewAsType(source, R.id.iconLinear, "field 'iconLinear'", LinearLayout.class);
        activity.iconTitleView = Utils.findRequiredViewAsType(source, R.id.iconTitleView, "field 'iconTitleView'", RecyclerView.class);
        activity.iconContentView = Utils.findRequiredViewAsType(source, R.id.iconContentView, "field 'iconContentView'", RecyclerView.class);
        activity.textLinear = Utils.findRequiredViewAsType(source, R.id.textLinear, "field 'textLinear'", LinearLayout.class);
        activity.textColorView = Utils.findRequiredViewAsType(source, R.id.textColorView, "field 'textColorView'", RecyclerView.class);
        activity.tranSeekbar = Utils.findRequiredViewAsType(source, R.id.tranSeekbar, "field 'tranSeekbar'", SeekBar.class);
        activity.tranText = Utils.findRequiredViewAsType(source, R.id.tranText, "field 'tranText'", TextView.class);
        activity.typefaceView = Utils.findRequiredViewAsType(source, R.id.typefaceView, "field 'typefaceView'", RecyclerView.class);
        // The resource id differs from the field name, so renaming either leaves the other alone;
        // only the id must match the layout.
        activity.mScrollerview = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollerview'", ScrollView.class);
        activity.customizedEdittext = Utils.findRequiredViewAsType(source, R.id.customizedEdittext, "field 'customizedEdittext'", EditText.class);
        activity.customizedTextSubmit = Utils.findRequiredViewAsType(source, R.id.customizedTextSubmit, "field 'customizedTextSubmit'", RoundTextView.class);
        activity.typeFaceParent = Utils.findRequiredViewAsType(source, R.id.typeFaceParent, "field 'typeFaceParent'", RecyclerView.class);
        activity.customizedLocalPhoto = Utils.findRequiredViewAsType(source, R.id.customizedLocalPhoto, "field 'customizedLocalPhoto'", RelativeLayout.class);
        activity.arrowLocal = Utils.findRequiredViewAsType(source, R.id.arrowLocal, "field 'arrowLocal'", ImageView.class);
        // Bound as RoundRelativeLayout, so the layout must use that class or a subclass for this
        // id.
        activity.uploadPicture = Utils.findRequiredViewAsType(source, R.id.uploadPicture, "field 'uploadPicture'", RoundRelativeLayout.class);
        activity.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        activity.mLineIndicator = Utils.findRequiredViewAsType(source, R.id.lineIndicator, "field 'mLineIndicator'", LinearLayout.class);
        activity.linePositive = Utils.findRequiredViewAsType(source, R.id.linePositive, "field 'linePositive'", RoundTextView.class);
        activity.lineSide = Utils.findRequiredViewAsType(source, R.id.lineSide, "field 'lineSide'", RoundTextView.class);
        activity.marginRelative = Utils.findRequiredViewAsType(source, R.id.marginRelative, "field 'marginRelative'", RelativeLayout.class);
        activity.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
        activity.styleText = Utils.findRequiredViewAsType(source, R.id.styleText, "field 'styleText'", TextView.class);
        activity.submitOrder = Utils.findRequiredViewAsType(source, R.id.submitOrder, "field 'submitOrder'", TextView.class);
        // The class argument, not the name, decides the required type: this view and the two below
        // must be LinearLayout instances.
        activity.serviceRelative = Utils.findRequiredViewAsType(source, R.id.serviceRelative, "field 'serviceRelative'", LinearLayout.class);
        activity.carRelative = Utils.findRequiredViewAsType(source, R.id.carRelative, "field 'carRelative'", LinearLayout.class);
        activity.videoCourse = Utils.findRequiredViewAsType(source, R.id.videoCourse, "field 'videoCourse'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying the target to a local before nulling the field lets the method clear the views
        // after the binding has already let go of the activity; a second call finds null and
        // throws.
        FNCustomizedEditActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        // From here on, any use of these fields inside the activity sees null until a new binding
        // is made.
        target.colorRecyclerview = null;
        target.customizedText = null;
        target.arrowText = null;
        target.customizedIcon = null;
        target.arrowIcon = null;
        target.iconLinear = null;
        target.iconTitleView = null;
        target.iconContentView = null;
        target.textLinear = null;
        target.textColorView = null;
        target.tranSeekbar = null;
        target.tranText = null;
        target.typefaceView = null;
        target.mScrollerview = null;
        target.customizedEdittext = null;
        target.customizedTextSubmit = null;
        target.typeFaceParent = null;
        target.customizedLocalPhoto = null;
        target.arrowLocal = null;
        target.uploadPicture = null;
        target.mViewpager = null;
        target.mLineIndicator = null;
        target.linePositive = null;
        target.lineSide = null;
        target.marginRelative = null;
        target.backImage = null;
        target.styleText = null;
        target.submitOrder = null;
        target.serviceRelative = null;
        target.carRelative = null;
        target.videoCourse = null;
    }
}
