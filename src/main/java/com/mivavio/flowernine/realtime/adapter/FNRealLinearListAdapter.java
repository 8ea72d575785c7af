/*
 * Binds material entries into a list where each row shows a title, a small title and a background
 * image with a placeholder while it loads. The parentRelative block appears only on rows at even
 * positions.
 */
package com.mivavio.flowernine.realtime.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.realtime.FNRealMaterialBean;
import com.mivavio.flowernine.R;

//线性列表
public class FNRealLinearListAdapter extends CommonBaseAdapter<FNRealMaterialBean.ContentDTO.DataDTO> {
    public FNRealLinearListAdapter(Context mContext) {
        super(mContext, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_real_list_layout;
    }

    @Override
    public void convert(ViewHolder holder, FNRealMaterialBean.ContentDTO.DataDTO item, int position) {
        RelativeLayout parentRelative = holder.getView(R.id.parentRelative);
        ImageView imageBg = holder.getView(R.id.imageBg);

        // Positions 0, 2 and 4 show parentRelative and positions 1, 3 and 5 hide it. Both branches
        // set visibility, so a recycled row never keeps the other state.
        if (position % 2 == 0) {
            parentRelative.setVisibility(View.VISIBLE);
        }else {
            parentRelative.setVisibility(View.GONE);
        }
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.content, item.getSmallTitle());
        // The placeholder resource fills imageBg until the image loads.
        GlideUtils.loadImageWithPlaceholder(mContext, imageBg, item.getImage(), R.mipmap.fn_details_placeholder_icon);
    }

}
