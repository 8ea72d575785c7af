/*
 * Binds scene entries into a horizontal list, each showing an image loaded from its URL and its
 * title text. It uses the same item layout as FNRealRankingAdapter, so both lists share one look
 * and the same view ids.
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
import com.data.module.bean.realtime.FNExclusiveSceneBean;
import com.mivavio.flowernine.R;

public class FNRealExclusiveSceneAdapter extends CommonBaseAdapter<FNExclusiveSceneBean.ContentBean.DataBean> {

    public FNRealExclusiveSceneAdapter(Context mContext) {
        super(mContext, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_real_ranking_list_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, FNExclusiveSceneBean.ContentBean.DataBean item, int position) {
        LinearLayout parentLinear = holder.getView(R.id.parentLinear);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int itemSpace = ScreenUtils.dp2px(mContext, 10);
        // Only the first item has a left margin, so the 10dp edge inset appears once, and every
        // item then has a 10dp trailing gap.
        layoutParams.setMargins(position == 0 ? itemSpace : 0, 0, itemSpace, 0);
        parentLinear.setLayoutParams(layoutParams);

        ImageView image = holder.getView(R.id.image);
        GlideUtils.loadImage(mContext, image, item.getImage_url());
        holder.setText(R.id.content, item.getTitle());
    }

}
