/*
 * Shows selectable images where positions 0 and 1 get even spacing on all sides and a checked item
 * is outlined. The picture is loaded from the item's URL through GlideUtils.
 */
package com.mivavio.flowernine.home.adapter.details;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundImageView;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.screen.FNScreenBean;
import com.mivavio.flowernine.R;

public class FNSleeveImageAdapter extends CommonBaseAdapter<FNScreenBean> {
    public FNSleeveImageAdapter(Context context) {
        super(context,null,false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_customized_sleeve_image_item;
    }

    @Override
    public void convert(ViewHolder holder, FNScreenBean item, int position) {
        RelativeLayout parentRelative = holder.getView(R.id.parentRelative);
        // Positions 0 and 1 get wrap-content size with 20 dp on every side. Later positions keep
        // the params their view already has.
        if (position == 0 || position == 1){
            RelativeLayout.LayoutParams p = new  RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int width = ScreenUtils.dp2px(mContext, 20);
            p.setMargins(width,width,width,width);
            parentRelative.setLayoutParams(p);
        }

        RoundImageView image = holder.getView(R.id.image);
        // A checked image gets a 1-unit 111111 stroke. Unchecked resets the width to zero and the
        // colour to transparent, so a reused row that was checked loses its border.
        if (item.isChecked()){
            image.setStrokeWidth(1);
            image.setStrokeColor(ContextCompat.getColor(mContext,R.color.fn_color_111111));
        }else {
            image.setStrokeWidth(0);
            image.setStrokeColor(ContextCompat.getColor(mContext,R.color.transparent));
        }
        // The image loads after the stroke is set, into the same RoundImageView that draws the
        // outline.
        GlideUtils.loadImage(mContext,image,item.getImageUrl());
    }
}
