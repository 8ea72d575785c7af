/*
 * Connects FNOrderFragment's two view fields to views in the inflated layout and clears them again
 * on unbind.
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

public class FNOrderFragment_ViewBinding implements Unbinder {
    public FNOrderFragment target;

    @UiThread
    public FNOrderFragment_ViewBinding(FNOrderFragment target, View source) {
        this.target = target;

        // Each lookup requires the id to exist with the given type; the quoted field name appears
        // in the failure message.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FNOrderFragment target = this.target;
        // A second unbind fails, since the first sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerview = null;
        target.refresh = null;
    }
}
