/*
 * Binds icon entries into a horizontal row. Each cell shows an icon sized from the entry's own
 * dimensions, plus a front image that appears only when the entry's showGood flag is 1. Every bind
 * resets the margins, the front image's visibility and the icon size, so a recycled view fully
 * takes on the new entry.
 */
package com.mivavio.flowernine.realtime.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.home.graffiti.FNEditIconBean;
import com.mivavio.flowernine.R;

//图标 -涂鸦
public class FNRealIconContentAdapter extends CommonBaseAdapter<FNEditIconBean.ContentDTO> {

    public FNRealIconContentAdapter(Context mContext) {
        super(mContext, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_real_icon_content_item;
    }

    @Override
    public void convert(ViewHolder holder, FNEditIconBean.ContentDTO item, int position) {
        RelativeLayout parentRelative = holder.getView(R.id.parentRelative);
        int itemSpace = ScreenUtils.dp2px(mContext, 10);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first item sits 20dp from the row's start, and every item has a 10dp trailing gap.
        layoutParams.setMargins(position == 0 ? ScreenUtils.dp2px(mContext, 20) : 0, 0, itemSpace, 0);
        parentRelative.setLayoutParams(layoutParams);

        ImageView backGroundImage = holder.getView(R.id.backGroundImage);
        ImageView iconImage = holder.getView(R.id.iconImage);

        // Any value other than 1 hides the front image, including one that a recycled row was
        // showing before.
        if (item.getShowGood() == 1) {
            backGroundImage.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(mContext, backGroundImage, item.getFrontImageUrl());
        } else {
            backGroundImage.setVisibility(View.GONE);
        }
        // The icon's existing layout params from the item layout are changed in place, so that
        // view must already have params when this runs.
        ViewGroup.LayoutParams params = iconImage.getLayoutParams();

        // Width and height are read as dp, and both must be positive to be used. Width 60 with
        // height 30 gives a 60dp by 30dp icon, while width 60 with height 0 falls back to the 45dp
        // square.
        if (item.getWidth() > 0 && item.getHeight() > 0) {
            params.width = ScreenUtils.dp2px(mContext, item.getWidth());
            params.height = ScreenUtils.dp2px(mContext, item.getHeight());
        } else {
            params.width = ScreenUtils.dp2px(mContext, 45);
            params.height = ScreenUtils.dp2px(mContext, 45);
        }
        iconImage.setLayoutParams(params);

        GlideUtils.loadImage(mContext, iconImage, item.getImageUrl());
    }

}
