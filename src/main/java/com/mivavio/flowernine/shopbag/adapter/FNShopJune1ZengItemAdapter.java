/*
 * Binds each FNJune1Entity to an image cell, loading only the first URL of its image list through
 * GlideUtils.
 */
package com.mivavio.flowernine.shopbag.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.common.module.util.glide.GlideUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.widget.dialog.bean.FNJune1Entity;

/**
 * description ： <商品图片适配器>
 */

public class FNShopJune1ZengItemAdapter extends CommonBaseAdapter<FNJune1Entity> {
    public FNShopJune1ZengItemAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_shop_bag_june_show_item;
    }

    @Override
    public void convert(ViewHolder holder, FNJune1Entity item, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        // A null or empty image list skips loading, so nothing new is put into the image view for
        // that item.
        if (item.getImagesUrlArray() != null && item.getImagesUrlArray().size()>0){
            GlideUtils.loadImage(mContext, imageView, item.getImagesUrlArray().get(0));
        }
    }
}
