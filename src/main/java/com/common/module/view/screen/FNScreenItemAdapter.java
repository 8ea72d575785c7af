/*
 * Binds one chip per FNScreenBean in a group's grid, picking text and background colours from its
 * checked flag and showing its content as the label. FNScreenAdapter resubmits the list after each
 * click so the colours follow the new state.
 */
package com.common.module.view.screen;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundTextView;
import com.common.module.R;

public class FNScreenItemAdapter extends CommonBaseAdapter<FNScreenBean> {
    public FNScreenItemAdapter(Context mContext) {
        super(mContext, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.b;
    }

    @Override
    public void convert(ViewHolder holder, FNScreenBean item, int position) {
        RoundTextView roundTextView = holder.getView(R.id.R);
        // Both colours are set on each branch because a recycled chip view keeps whatever the
        // previous item left.
        if (item.isChecked()) {
            roundTextView.setTextColor(ContextCompat.getColor(mContext, R.color.m));
            roundTextView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.d));
        } else {
            roundTextView.setTextColor(ContextCompat.getColor(mContext, R.color.c));
            roundTextView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f));
        }

        roundTextView.setText(item.getContent());
    }


}
