/*
 * Turns ranking data items into cards for the header's horizontal banner strip, each card showing
 * the item's name and an image loaded through GlideUtils. CommonBaseAdapter supplies the view
 * holders and calls convert once per item with its position.
 */
package com.mivavio.flowernine.home.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundImageView;
import com.android.widget.roundcorners.RoundLinearLayout;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.brank.FNBrankBean;
import com.mivavio.flowernine.R;

public class FNSearchBannerAdapter extends CommonBaseAdapter<FNBrankBean.ContentDTO.DataDTO> {


    public FNSearchBannerAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_popularity_list_layout;
    }

    @Override
    public void convert(ViewHolder viewHolder, FNBrankBean.ContentDTO.DataDTO data, int position) {

        RoundLinearLayout linearLayout = (RoundLinearLayout) viewHolder.getView(R.id.parentLinear);
        RoundImageView imageView = (RoundImageView) viewHolder.getView(R.id.image);
        // Only the first card gets explicit params: a fixed 130dp width with 20dp of margin before
        // it and 10dp after it, which insets the start of the strip from the screen edge.
        if(position == 0) {
            int left = ScreenUtils.dp2px(mContext,20);
            int right = ScreenUtils.dp2px(mContext,10);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(mContext,130),-2);
            layoutParams.setMargins(left,0,right,0);
            linearLayout.setLayoutParams(layoutParams);
        }
        viewHolder.setText(R.id.content,data.getName());
        GlideUtils.loadImage(mContext,imageView,data.getImage());
    }
}
