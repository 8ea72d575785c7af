/*
 * Shows size options as text pills in the same row layout as FNDetailsColorAdapter. Margins come
 * from position, and colours come from the checked flag. Position 0 has a 20 dp left inset, and
 * every other row has zero margins. A checked item gets white text on 333333, and an unchecked one
 * gets 111111 text on EFEFEF. The label is the item's content.
 */
package com.mivavio.flowernine.home.adapter.details;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.ScreenUtils;
import com.common.module.view.screen.FNScreenBean;
import com.mivavio.flowernine.R;

public class FNSizeAdapter extends CommonBaseAdapter<FNScreenBean> {
    public FNSizeAdapter(Context context) {
        super(context,null,false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_details_size_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, FNScreenBean item, int position) {
        RoundTextView content = holder.getView(R.id.screenContent);
        RelativeLayout parentRelative = holder.getView(R.id.parentRelative);
        // Params are rebuilt in both branches so a holder reused after position 0 drops its left
        // inset. The else branch's dp2px of 0 makes every margin zero.
        if (position == 0){
            RelativeLayout.LayoutParams p = new  RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            p.setMargins(ScreenUtils.dp2px(mContext,20),0,0,0);
            parentRelative.setLayoutParams(p);
        } else {
            RelativeLayout.LayoutParams p = new  RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            p.setMargins(0,0,ScreenUtils.dp2px(mContext,0),0);
            parentRelative.setLayoutParams(p);
        }

        // The checked fill here is 333333, not the 111111 used by the colour and headline
        // adapters, so only this adapter's checked pills differ in shade.
        if (item.isChecked()){
            content.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            content.setBackgroundColor(ContextCompat.getColor(mContext,R.color.fn_color_333333));
        }else {
            content.setTextColor(ContextCompat.getColor(mContext,R.color.fn_color_111111));
            content.setBackgroundColor(ContextCompat.getColor(mContext,R.color.fn_color_EFEFEF));
        }
        // The text is set after styling, so the colours are already in place when the label
        // changes.
        content.setText(item.getContent());
    }
}
