/*
 * Binds FNExchangeFragment's recycler view and refresh layout fields to the views with matching
 * ids under the given root, and sets them back to null on unbind. The target is held from
 * construction until unbind, and a second unbind throws.
 */
package com.mivavio.flowernine.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivavio.flowernine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FNExchangeFragment_ViewBinding implements Unbinder {
    public FNExchangeFragment target;

    @UiThread
    public FNExchangeFragment_ViewBinding(FNExchangeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // field description goes into that message.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FNExchangeFragment target = this.target;
        // target is null only after an earlier unbind, so a repeated call fails here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what lets a repeated unbind be caught by the check above.
        this.target = null;

        target.mRecyclerview = null;
        target.refresh = null;
    }
}
