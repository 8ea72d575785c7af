/*
 * Binds design-experience banner items into cells that each show one image loaded from its URL.
 * Every cell receives new RelativeLayout params with a 10dp right margin, and only the first cell
 * also gets a 20dp left inset. The image is centred without scaling over a light grey background
 * while Glide loads it.
 */
package com.mivavio.flowernine.realtime.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.realtime.FNDesignExperienceEntity;
import com.mivavio.flowernine.R;

public class FNUserCustomAdapter extends CommonBaseAdapter<FNDesignExperienceEntity.BannerDTO> {


    public FNUserCustomAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public void convert(ViewHolder holder, FNDesignExperienceEntity.BannerDTO item, int position) {
        RelativeLayout parentLayout = holder.getView(R.id.parentRelative);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        int end = ScreenUtils.dp2px(mContext, 10f);
        // setMargins takes left, top, right, bottom. Position 0 gets 20dp, 0, 10dp, 0, and every
        // other position gets 0, 0, 10dp, 0.
        layoutParams.setMargins(position == 0 ? ScreenUtils.dp2px(mContext, 20f) : 0, 0, end, 0);
        parentLayout.setLayoutParams(layoutParams);

        ImageView imageView = holder.getView(R.id.image);
        // CENTER draws the image at its own size, so a smaller image leaves the grey background
        // visible around it.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fn_color_D3D3D3));
        GlideUtils.loadImage(mContext, imageView, item.getImageUrl());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_real_user_customized_item;
    }
}
