/*
 * Binds each design item into a rounded image cell by loading the item's image through GlideUtils.
 * The adapter has no click handling and no state of its own.
 */
package com.mivavio.flowernine.home.adapter;

import android.content.Context;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundImageView;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.home.graffiti.FNOurDesignBean;
import com.mivavio.flowernine.R;

public class FNGraffitiEveryAdapter extends CommonBaseAdapter<FNOurDesignBean.ContentDTO> {

    public FNGraffitiEveryAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_graffiti_every_image_item;
    }

    @Override
    public void convert(ViewHolder holder, FNOurDesignBean.ContentDTO bean, int position) {
        RoundImageView image = (RoundImageView) holder.findView(R.id.image);
        GlideUtils.loadImage(mContext, image, bean.getImage());
    }

}
