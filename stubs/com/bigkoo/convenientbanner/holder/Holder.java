// Stands in for com.bigkoo.convenientbanner.holder.Holder of Bigkoo's ConvenientBanner (2.x),
// which is not served: one banner page, built on the view inflated from the creator's layout.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    /**
     * initView runs here, before a subclass constructor has set its own fields.
     */
    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
