/*
 * Binds each product of an order as an image tile whose margins are set in code. The tile's
 * examineFailed overlay shows when the product's graffiti audit status is 2.
 */
package com.mivavio.flowernine.mine.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.mine.order.FNOrderBean;
import com.mivavio.flowernine.R;

public class FNOrderMultipleItemAdapter extends CommonBaseAdapter<FNOrderBean.ContentDTO.DataDTO.PersonalsuccessDTO> {

    public FNOrderMultipleItemAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public void convert(ViewHolder holder, FNOrderBean.ContentDTO.DataDTO.PersonalsuccessDTO dataDTO, int position) {

        RelativeLayout linearParent = holder.getView(R.id.linearParent);

        RelativeLayout examineFailed = holder.getView(R.id.examineFailed);//审核拒绝

        // Fresh params are set on every bind, so a recycled tile never keeps another position's
        // margins. All sides get 10dp except the left side of tiles after the first, which gets 0,
        // so only the first tile has a left margin.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) ScreenUtils.dip2px(mContext, 10);
        linearParams.setMargins(position == 0  ? margin : 0, margin, margin, margin);
        linearParent.setLayoutParams(linearParams);

        ImageView image = holder.getView(R.id.image);

        GlideUtils.loadImage(mContext,image,dataDTO.getImageUrl());
        // The overlay is visible only for audit status 2; every other value hides it.
        if(dataDTO.getGraffitiAuditStatus() == 2){
            examineFailed.setVisibility(View.VISIBLE);
        }else{
            examineFailed.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_order_multiple_item_layout;
    }
}
