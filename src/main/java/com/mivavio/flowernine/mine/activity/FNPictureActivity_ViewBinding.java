/*
 * Binds three view fields of FNPictureActivity by id, and throws if a required view is missing or
 * has the wrong type. unbind sets the fields back to null.
 */
package com.mivavio.flowernine.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.module.view.titlebar.ImageTitlebar;
import com.mivavio.flowernine.R;
import com.luck.picture.lib.widget.PreviewViewPager;

public class FNPictureActivity_ViewBinding implements Unbinder {
    public FNPictureActivity target;

    @UiThread
    public FNPictureActivity_ViewBinding(FNPictureActivity target, View source) {
        this.target = target;

        target.imageTitlebar = Utils.findRequiredViewAsType(source, R.id.imageTitlebar, "field 'imageTitlebar'", ImageTitlebar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.preview_pager, "field 'viewPager'", PreviewViewPager.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.pictureCount, "field 'mCount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FNPictureActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageTitlebar = null;
        target.viewPager = null;
        target.mCount = null;
    }
}
