/*
 * Fills each grid cell of the brand page with a product's image, name and price, the price set
 * into the fn_money_str resource format.
 */
package com.mivavio.flowernine.brank.adapter;

import android.content.Context;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundImageView;
import com.common.module.util.FNStringUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.brank.FNBrankBean;
import com.mivavio.flowernine.R;

// 自定义的适配器，用于产品列表
public class FNBrandShowAdapter extends CommonBaseAdapter<FNBrankBean.ContentDTO.DataDTO> {

    public FNBrandShowAdapter( Context context) {
        super(context, null, false);
    }

    @Override
    public void convert(final ViewHolder h, final FNBrankBean.ContentDTO.DataDTO item, final int position) {
        RoundImageView roundImageView = (RoundImageView) h.findView(R.id.productImage);
        // The image loads through Glide with no placeholder, unlike the banner and show-list
        // images.
        GlideUtils.loadImage(mContext, roundImageView, item.getImage());
        h.setText(R.id.productContent, item.getName());
        h.setText(R.id.productPrice, FNStringUtils.getFormattedString(R.string.fn_money_str, item.getPrice()));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_common_product_list_item_layout;
    }
}
