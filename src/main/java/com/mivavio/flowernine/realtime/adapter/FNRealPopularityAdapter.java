/*
 * Binds popularity entries into a horizontal list of fixed-width cards, each showing a title and
 * an image loaded from the entry's URL. FNRealFalleryImageAdapter.ViewPopularity creates this
 * adapter and passes its item taps on to its own listener.
 */
package com.mivavio.flowernine.realtime.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundImageView;
import com.android.widget.roundcorners.RoundLinearLayout;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.realtime.FNRealBannerBean;
import com.mivavio.flowernine.R;

public class FNRealPopularityAdapter extends CommonBaseAdapter<FNRealBannerBean.ContentDTO.Index1DTO.ListDTO> {
    public FNRealPopularityAdapter(Context mContext) {
        super(mContext, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_popularity_list_layout;
    }

    @Override
    public void convert(ViewHolder holder, FNRealBannerBean.ContentDTO.Index1DTO.ListDTO item, int position) {
        RoundLinearLayout parentRelative = holder.getView(R.id.parentLinear);
        RoundImageView image = holder.getView(R.id.image);
        // Each card is 130dp wide whatever its content, and its height follows the content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(mContext, 130), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Position 0 is inset 20dp from the start and every card has 10dp after it, so card 0
        // takes up 20dp plus 130dp plus 10dp.
        layoutParams.setMargins(position == 0 ? ScreenUtils.dp2px(mContext, 20) : 0, 0, ScreenUtils.dp2px(mContext, 10), 0);
        parentRelative.setLayoutParams(layoutParams);

        holder.setText(R.id.content, item.getTitle());
        GlideUtils.loadImage(mContext, image, item.getImageUrl());
    }

}
