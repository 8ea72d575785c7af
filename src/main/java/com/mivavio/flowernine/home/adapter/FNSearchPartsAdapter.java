/*
 * Fills the header's horizontal parts strip with cards showing a part's image, title and a price
 * formatted through fn_money_str. convert builds fresh WRAP_CONTENT params for every card, so
 * spacing depends only on the position.
 */
package com.mivavio.flowernine.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.realtime.FNRealBannerBean;
import com.mivavio.flowernine.R;

public class FNSearchPartsAdapter extends CommonBaseAdapter<FNRealBannerBean.ContentDTO.PeiJianDTO.ListDTOXXXXXXX> {


    public FNSearchPartsAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_search_parts_item;
    }

    @Override
    public void convert(ViewHolder viewHolder, FNRealBannerBean.ContentDTO.PeiJianDTO.ListDTOXXXXXXX data, int position) {

        LinearLayout linearLayout = (LinearLayout) viewHolder.getView(R.id.parentLinear);

        ImageView imageView = (ImageView) viewHolder.getView(R.id.image);

        int marginSpace = ScreenUtils.dp2px(mContext,18);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2,-2);
        // Every card gets an 18dp right margin and only the first gets an 18dp left margin,
        // keeping the gaps between cards at 18dp: position 0 has 18dp on both sides, while
        // position 3 has 0 on the left and 18dp on the right.
        params.setMargins(position == 0 ? marginSpace : 0,0,marginSpace,0);
        linearLayout.setLayoutParams(params);

        GlideUtils.loadImage(mContext,imageView,data.getImageUrl());

        viewHolder.setText(R.id.title, data.getTitle());
        viewHolder.setText(R.id.price, FNStringUtils.getFormattedString(R.string.fn_money_str,data.getPrice()));
    }
}
