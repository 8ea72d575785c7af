/*
 * Binds the child entries of a home category into the home page item layout. Each cell loads its
 * image with a banner placeholder and shows getTitleZh as text.
 */
package com.mivavio.flowernine.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundRelativeLayout;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.realtime.FNHomeTypeBean;
import com.mivavio.flowernine.R;

public class FNHomeListAdapter extends CommonBaseAdapter<FNHomeTypeBean.ContentDTO.ChildDTO> {

    public FNHomeListAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_home_page_item;
    }

    @Override
    public void convert(ViewHolder holder, FNHomeTypeBean.ContentDTO.ChildDTO bean, int position) {
        RoundRelativeLayout parentLayout = (RoundRelativeLayout) holder.findView(R.id.parentRelative);
        // Only position 0 is resized, to full width and 120dp tall with 20dp margins on all four
        // sides. Other positions keep whatever params their view already has.
        if (position == 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(mContext, 120.0F));
            int top = ScreenUtils.dp2px(mContext, 20.0F);
            int start = ScreenUtils.dp2px(mContext, 20.0F);
            layoutParams.setMargins(start, top, start, top);
            parentLayout.setLayoutParams(layoutParams);
        }
        ImageView imageView = (ImageView) holder.findView(R.id.image);
        // The placeholder mipmap is shown in the image view until the load finishes.
        GlideUtils.loadImage(mContext, imageView, bean.getImage(), R.mipmap.fn_banner_placeholder_icon);
        holder.setText(R.id.content, bean.getTitleZh());
    }
}
