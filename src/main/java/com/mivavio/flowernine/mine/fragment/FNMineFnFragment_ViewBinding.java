/*
 * Connects each @BindView field of FNMineFnFragment to its view in the inflated layout, and clears
 * the fields again on unbind. The constructor looks up every id in source and casts the view to
 * the field's type; Butter Knife's findRequiredViewAsType throws if a view is missing. unbind may
 * run only once per binding.
 */
package com.mivavio.flowernine.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.roundcorners.RoundImageView;
import com.android.widget.utils.ColorTitleBar;
import com.androidkun.xtablayout.XTabLayout;
import com.common.module.view.CustomViewPager;
import com.common.module.view.scroll.RecyclerScrollView;
import com.mivavio.flowernine.R;

public class FNMineFnFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private FNMineFnFragment target;

    @UiThread
    public FNMineFnFragment_ViewBinding(FNMineFnFragment target, View source) {
        this.target = target;

        target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", ColorTitleBar.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.mScrollview, "field 'mScrollview'", RecyclerScrollView.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundImageView.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.mTablayout, "field 'mTablayout'", XTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewpager'", CustomViewPager.class);
        target.mTracks = Utils.findRequiredViewAsType(source, R.id.mTracks, "field 'mTracks'", LinearLayout.class);
        target.mOrder = Utils.findRequiredViewAsType(source, R.id.mOrder, "field 'mOrder'", LinearLayout.class);
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.mInfo, "field 'mInfo'", LinearLayout.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FNMineFnFragment target = this.target;
        // A second unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so the binding no longer holds the fragment.
        this.target = null;

        target.mTitlebar = null;
        target.mScrollview = null;
        target.head = null;
        target.mTablayout = null;
        target.mViewpager = null;
        target.mTracks = null;
        target.mOrder = null;
        target.mInfo = null;
        target.userName = null;
    }
}
