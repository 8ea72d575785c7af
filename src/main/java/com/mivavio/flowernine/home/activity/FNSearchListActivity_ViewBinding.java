/*
 * Fills the view fields of an FNSearchListActivity from an inflated layout and clears them again.
 * The constructor looks up each id under the given root view, checks the view's type and assigns
 * it to the matching field. unbind nulls the same fields and the stored activity, so each binding
 * can be unbound only once. Construction belongs on the UI thread and needs a root view whose
 * hierarchy contains every listed id.
 */
package com.mivavio.flowernine.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.roundcorners.RoundRelativeLayout;
import com.android.widget.utils.ColorTitleBar;
import com.common.module.view.screen.FNScreenView;
import com.mivavio.flowernine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FNSearchListActivity_ViewBinding implements Unbinder {
    /**
     * Target of the binding; it is null only after unbind, which is how a repeated unbind is
     * detected.
     */
    public FNSearchListActivity activity;

    @UiThread
    public FNSearchListActivity_ViewBinding(FNSearchListActivity activity, View source) {
        this.activity = activity;
        // Each lookup is required: a missing id or a view of another class makes the call fail
        // with an exception whose message names the quoted field, so layout ids and these types
        // must change together.
        activity.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
        activity.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
        activity.searchRelative = Utils.findRequiredViewAsType(source, R.id.searchRelative, "field 'searchRelative'", RoundRelativeLayout.class);
        activity.screenRelative = Utils.findRequiredViewAsType(source, R.id.screenRelative, "field 'screenRelative'", RelativeLayout.class);
        activity.screenLayout = Utils.findRequiredViewAsType(source, R.id.screenLayout, "field 'screenLayout'", FNScreenView.class);
        activity.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        activity.parentLinear = Utils.findRequiredViewAsType(source, R.id.parentLinear, "field 'parentLinear'", LinearLayout.class);
        activity.sportLinear = Utils.findRequiredViewAsType(source, R.id.sportLinear, "field 'sportLinear'", LinearLayout.class);
        activity.sortRelative = Utils.findRequiredViewAsType(source, R.id.sortRelative, "field 'sortRelative'", RelativeLayout.class);
        activity.typeLinear = Utils.findRequiredViewAsType(source, R.id.typeLinear, "field 'typeLinear'", LinearLayout.class);
        activity.typeView = Utils.findRequiredViewAsType(source, R.id.typeView, "field 'typeView'", RecyclerView.class);
        activity.typeImage = Utils.findRequiredViewAsType(source, R.id.typeImage, "field 'typeImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading into a local and nulling the field before clearing means a second call sees null
        // and throws instead of running again.
        FNSearchListActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        // Only the fields set in the constructor are cleared here, so a field added there needs a
        // matching line here.
        target.mTitlebar = null;
        target.mRecyclerview = null;
        target.searchRelative = null;
        target.screenRelative = null;
        target.screenLayout = null;
        target.refresh = null;
        target.parentLinear = null;
        target.sportLinear = null;
        target.sortRelative = null;
        target.typeLinear = null;
        target.typeView = null;
        target.typeImage = null;
    }
}
