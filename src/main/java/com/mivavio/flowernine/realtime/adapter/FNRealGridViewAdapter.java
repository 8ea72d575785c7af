/*
 * Binds quick-entry items into a horizontal row of images, each loaded from the item's image URL.
 * Margins are rebuilt on every bind: the first item starts 20dp from the edge and every item is
 * followed by a 10dp gap.
 */
package com.mivavio.flowernine.realtime.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.realtime.FNHomeTypeBean;
import com.mivavio.flowernine.R;

//快捷入口
public class FNRealGridViewAdapter extends CommonBaseAdapter<FNHomeTypeBean.ContentDTO> {
    public FNRealGridViewAdapter(Context mContext) {
        super(mContext, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_real_grid_quick_item;
    }

    @Override
    public void convert(ViewHolder holder, FNHomeTypeBean.ContentDTO item, int position) {
        LinearLayout parentLinear = holder.getView(R.id.parentLinear);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int itemSpace = ScreenUtils.dp2px(mContext, 10);
        // Position 0 gets 20dp left and 10dp right, and position 3 gets 0 left and 10dp right.
        layoutParams.setMargins(position == 0 ? ScreenUtils.dp2px(mContext, 20) : 0, 0, itemSpace, 0);
        parentLinear.setLayoutParams(layoutParams);
        ImageView image = holder.getView(R.id.image);
        GlideUtils.loadImage(mContext, image, item.getImage());
    }

}
