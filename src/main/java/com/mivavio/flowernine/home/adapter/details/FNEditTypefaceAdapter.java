/*
 * Shows typeface choices as tiles holding an icon and a name. The checked flag switches all three
 * parts at once: the background becomes 111111 or EFEFEF, the icon uses the checked or plain
 * drawable, and the text turns white or 111111. Only the name is set the same way in both cases.
 */
package com.mivavio.flowernine.home.adapter.details;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundLinearLayout;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.bean.FNTypefaceEntity;

public class FNEditTypefaceAdapter extends CommonBaseAdapter<FNTypefaceEntity> {

    public FNEditTypefaceAdapter(Context context) {
        super(context,null,false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_customized_edittext_typeface_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, FNTypefaceEntity item, int position) {
        RoundLinearLayout parentLinear = holder.getView(R.id.parentLinear);
        ImageView image = holder.getView(R.id.image);
        TextView content = holder.getView(R.id.content);
        // Both branches set background, drawable and text colour, so a reused tile never mixes a
        // checked icon with unchecked colours.
        if (item.isChecked()){
            parentLinear.setBackgroundColor(ContextCompat.getColor(mContext,R.color.fn_color_111111));
            // getCheckedImageRes and getImageRes must both be drawable resource ids, because
            // ContextCompat.getDrawable resolves them.
            image.setImageDrawable(ContextCompat.getDrawable(mContext,item.getCheckedImageRes()));
            content.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }else {
            parentLinear.setBackgroundColor(ContextCompat.getColor(mContext,R.color.fn_color_EFEFEF));
            image.setImageDrawable(ContextCompat.getDrawable(mContext,item.getImageRes()));
            content.setTextColor(ContextCompat.getColor(mContext,R.color.fn_color_111111));
        }

        content.setText(item.getName());
    }
}
