/*
 * Binds product entries for the exchange market list. Each bind sets the card's top margin, loads
 * the item image with GlideUtils, shows the name, and formats the getJifen value into the points
 * price string resource.
 */
package com.mivavio.flowernine.mine.adapter.exchange;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundImageView;
import com.android.widget.roundcorners.RoundRelativeLayout;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.brank.FNBrankBean;
import com.mivavio.flowernine.R;

public class FNMarketAdapter extends CommonBaseAdapter<FNBrankBean.ContentDTO.DataDTO> {


    public FNMarketAdapter( Context context ) {
        super( context , null , false);
    }

    @Override
    public void convert(ViewHolder holder, FNBrankBean.ContentDTO.DataDTO item, int position) {

        RoundRelativeLayout roundRelativeLayout =(RoundRelativeLayout) holder.getView(R.id.productParentLinear);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int value = ScreenUtils.dp2px(mContext, 10);
        // Items of the first row get a top margin
        layoutParams.setMargins(0, position==0||position==1?value:0, 0, 0);
        roundRelativeLayout.setLayoutParams(layoutParams);


        RoundImageView productImage = ((RoundImageView) holder.getView(R.id.productImage));

        GlideUtils.loadImage(mContext, productImage, item.getImage());
        holder.setText(R.id.productContent, item.getName());

        // getJifen is turned into text with String.valueOf before it fills the formatted string
        // resource.
        holder.setText(R.id.productPrice, FNStringUtils.getFormattedString(R.string.fn_integral_str, String.valueOf(item.getJifen())));

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_common_product_list_item_layout;
    }

}
