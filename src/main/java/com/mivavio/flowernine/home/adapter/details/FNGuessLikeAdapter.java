/*
 * Fills a row of recommendation cards, each with a name label and an image loaded from the item's
 * URL. Only the first card gets explicit size and margins.
 */
package com.mivavio.flowernine.home.adapter.details;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundImageView;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.home.details.FNGuessLikeBean;
import com.mivavio.flowernine.R;

public class FNGuessLikeAdapter extends CommonBaseAdapter<FNGuessLikeBean.ContentDTO> {


    public FNGuessLikeAdapter(Context context) {
        super(context,null,false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_details_guess_like_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, FNGuessLikeBean.ContentDTO item, int position) {
        LinearLayout parentLinear = holder.getView(R.id.parentLinear);
        RoundImageView image = holder.getView(R.id.image);
        if (position == 0){
            // Position 0 becomes 130 dp wide with wrap-content height, 20 dp on the left and 10 dp
            // on the right. Other positions keep the layout params their view already has.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ScreenUtils.dp2px(mContext, 130), ViewGroup.LayoutParams.WRAP_CONTENT);
            p.setMargins(ScreenUtils.dp2px(mContext,20),0,ScreenUtils.dp2px(mContext,10),0);
            parentLinear.setLayoutParams(p);
        }
        // The label is written through the holder by view id, using the item's getNameZh value.
        holder.setText(R.id.content,item.getNameZh());
        // The image load goes to the RoundImageView found above, so it follows that view's shape.
        GlideUtils.loadImage(mContext,image,item.getImageUrl());
    }
}
