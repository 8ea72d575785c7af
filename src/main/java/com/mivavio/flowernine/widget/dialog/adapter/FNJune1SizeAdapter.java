/*
 * Draws one size chip per FNScreenBean; the chip is white on dark grey when checked and dark on
 * light grey otherwise. The adapter only reflects isChecked. Whoever owns the list decides which
 * item is checked and sets the list again, and FNDownTypeDialog uses the same adapter for its type
 * chips.
 */
package com.mivavio.flowernine.widget.dialog.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundTextView;
import com.common.module.view.screen.FNScreenBean;
import com.mivavio.flowernine.R;

/**
 * The adult or child sizes of the checked gift in the June 1 dialog; the dialog keeps one size
 * checked across both rows.
 */
public class FNJune1SizeAdapter extends CommonBaseAdapter<FNScreenBean> {

    public FNJune1SizeAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_details_size_item_layout;
    }

    /**
     * Both states set the text colour and the background, so a recycled chip never keeps the look
     * of its earlier item.
     */
    @Override
    public void convert(ViewHolder holder, FNScreenBean item, int position) {
        RoundTextView content = holder.getView(R.id.screenContent);
        if (item.isChecked()) {
            content.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            content.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fn_color_333333));
        } else {
            content.setTextColor(ContextCompat.getColor(mContext, R.color.fn_color_111111));
            content.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fn_color_EFEFEF));
        }
        content.setText(item.getContent());
    }
}
