/*
 * Shows the headline tabs as text pills styled by position and checked state. convert sets a fresh
 * layout for the row, where position 0 has a 20 dp left inset and every other row has zero
 * margins. It then paints the label: a checked item gets white text on the 111111 fill, and an
 * unchecked one gets 111111 text on EFEFEF. The text comes from the item's content.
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

/**
 * 大标题
 */
public class FNEditIconTitleAdapter extends CommonBaseAdapter<FNScreenBean> {
    public FNEditIconTitleAdapter(Context context) {
        super(context,null,false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_customized_editicon_title_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, FNScreenBean item, int position) {
        RoundTextView content = holder.getView(R.id.screenContent);
        RelativeLayout parentRelative = holder.getView(R.id.parentRelative);
        // Both branches assign new params so a reused holder cannot keep position 0's 20 dp left
        // margin. The else branch passes dp2px of 0, which still yields a zero left margin.
        if (position == 0){
            RelativeLayout.LayoutParams p = new  RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            p.setMargins(ScreenUtils.dp2px(mContext,20),0,0,0);
            parentRelative.setLayoutParams(p);
        } else {
            RelativeLayout.LayoutParams p = new  RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            p.setMargins(ScreenUtils.dp2px(mContext,0),0,0,0);
            parentRelative.setLayoutParams(p);
        }

        // Text colour and background change as a pair in both branches, so switching an item
        // between checked and unchecked repaints both.
        if (item.isChecked()){
            content.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            content.setBackgroundColor(ContextCompat.getColor(mContext,R.color.fn_color_111111));
        }else {
            content.setTextColor(ContextCompat.getColor(mContext,R.color.fn_color_111111));
            content.setBackgroundColor(ContextCompat.getColor(mContext,R.color.fn_color_EFEFEF));
        }
        // The label is set after styling and comes from getContent, so an item with empty content
        // shows an empty pill that is still styled.
        content.setText(item.getContent());

    }
}
