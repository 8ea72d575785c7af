/*
 * Shows text options whose colours mark the selected one: a checked item gets 111111 text on
 * E7E7E7, and an unchecked one gets 999999 text on EFEFEF.
 */
package com.mivavio.flowernine.home.adapter.details;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.common.module.view.screen.FNScreenBean;
import com.mivavio.flowernine.R;

public class FNPrivateAdapter extends CommonBaseAdapter<FNScreenBean> {
    public FNPrivateAdapter(Context context) {
        super(context,null,false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_details_private_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, FNScreenBean item, int position) {
        TextView content = holder.getView(R.id.content);
        // Both branches set text and background colour so a reused row is fully repainted. No
        // position-based layout is applied, so every row keeps its layout's own size and margins.
        if (item.isChecked()){
            content.setTextColor(ContextCompat.getColor(mContext,R.color.fn_color_111111));
            content.setBackgroundColor(ContextCompat.getColor(mContext,R.color.fn_color_E7E7E7));
        }else {
            content.setTextColor(ContextCompat.getColor(mContext,R.color.fn_color_999999));
            content.setBackgroundColor(ContextCompat.getColor(mContext,R.color.fn_color_EFEFEF));
        }
        // The text comes from the item's content and is set whatever the checked state.
        content.setText(item.getContent());
    }
}
