/*
 * Binds recommended product entries to the shared product list row, showing each item's image,
 * title and price.
 */
package com.mivavio.flowernine.shopbag.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.common.module.util.FNStringUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.home.FNRecommendBean;
import com.mivavio.flowernine.R;

public class FNRecommendAdapter extends CommonBaseAdapter<FNRecommendBean.ContentBean.TuijianBean.ListBean> {

    public FNRecommendAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_common_product_list_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, FNRecommendBean.ContentBean.TuijianBean.ListBean bean, int position) {
        ImageView productImage = holder.getView(R.id.productImage);
        GlideUtils.loadImage(mContext, productImage, bean.getImage_url());
        holder.setText(R.id.productContent, bean.getTitle());
        // The price is inserted into the fn_money_str format resource rather than shown raw, so
        // its currency text comes from string resources.
        holder.setText(R.id.productPrice, FNStringUtils.getFormattedString(R.string.fn_money_str, bean.getPrice()));
    }
}
