/*
 * Shows each colour option of a details record as a text pill. The pill's margins depend on its
 * position, and its colours follow the item's checked flag. convert first resets the row's outer
 * layout and then paints the label. A checked item gets white text on the 111111 fill, and an
 * unchecked one gets 111111 text on the EFEFEF fill. The text is the item's colour name.
 */
package com.mivavio.flowernine.home.adapter.details;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.ScreenUtils;
import com.data.module.bean.home.details.FNDetailsBean;
import com.mivavio.flowernine.R;

public class FNDetailsColorAdapter extends CommonBaseAdapter<FNDetailsBean.ContentDTO.CustomImageDTO> {
    protected FNDetailsColorAdapter() {
        super(null,null,false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_details_size_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, FNDetailsBean.ContentDTO.CustomImageDTO item, int position) {
        // Both views are looked up in adapter_details_size_item_layout, the row layout
        // FNSizeAdapter also uses, so that layout must keep the screenContent and parentRelative
        // ids.
        RoundTextView content = holder.getView(R.id.screenContent);
        RelativeLayout parentRelative = holder.getView(R.id.parentRelative);
        // Both branches build fresh params so that a reused holder that once showed position 0
        // does not carry its 20 dp left margin into a later row. Position 0 gets 20 dp on the left
        // only, and every other position gets zero margins on all sides.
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

        // Both branches set text and background together, so a row that was checked earlier is
        // fully restored when it binds an unchecked item.
        if (item.isChecked()){
            content.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            content.setBackgroundColor(ContextCompat.getColor(mContext,R.color.fn_color_111111));
        }else {
            content.setTextColor(ContextCompat.getColor(mContext,R.color.fn_color_111111));
            content.setBackgroundColor(ContextCompat.getColor(mContext,R.color.fn_color_EFEFEF));
        }
        content.setText(item.getColorName());
    }
}
