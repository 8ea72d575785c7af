/*
 * Binds poster entries into a horizontal row of rounded images, each loaded from the entry's image
 * URL, and outlines an entry when its check flag is set. Spacing and the outline are set again on
 * every bind, so a recycled row never keeps the look of the item it showed before.
 */
package com.mivavio.flowernine.realtime.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundImageView;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.realtime.FNExclusivePosterBean;
import com.mivavio.flowernine.R;

///专属海报
public class FNExclusivePosterAdapter extends CommonBaseAdapter<FNExclusivePosterBean.ContentBean.DataBean> {


    public FNExclusivePosterAdapter(Context mContext) {
        super(mContext, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_exclusive_poster_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, FNExclusivePosterBean.ContentBean.DataBean item, int position) {
        RelativeLayout parentRelative = holder.getView(R.id.parentRelative);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int itemSpace = ScreenUtils.dp2px(mContext, 10);
        // Only the first item gets a left margin, so the row starts 10dp in and each item is
        // followed by a 10dp gap. Position 0 gets 10dp left and 10dp right, and position 4 gets 0
        // left and 10dp right.
        layoutParams.setMargins(position == 0 ? itemSpace : 0, 0, itemSpace, 0);
        parentRelative.setLayoutParams(layoutParams);
        RoundImageView image = holder.getView(R.id.image);
        GlideUtils.loadImage(mContext, image, item.getImage_url());

        if (item.isCheck()) {
            image.setStrokeWidth(2);
            image.setStrokeColor(ContextCompat.getColor(mContext, R.color.fn_color_FF4C00));
        } else {
            // Width 0 clears any outline a recycled view may still carry from a checked item.
            image.setStrokeWidth(0);
        }
    }

}
