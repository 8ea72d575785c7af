/*
 * Shows a row of images from the realtime banner data. Each item's image URL is loaded through
 * GlideUtils with a placeholder icon, and CommonBaseAdapter calls convert once per item.
 */
package com.mivavio.flowernine.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.realtime.FNRealBannerBean;
import com.mivavio.flowernine.R;

public class FNSearchLightAdapter extends CommonBaseAdapter<FNRealBannerBean.ContentDTO.QingSheDTO.ListDTOXXXXXX> {


    public FNSearchLightAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_search_light_item;
    }

    @Override
    public void convert(ViewHolder viewHolder, FNRealBannerBean.ContentDTO.QingSheDTO.ListDTOXXXXXX data, int position) {
        RelativeLayout linearLayout = (RelativeLayout) viewHolder.getView(R.id.adapterTypeRelative);

        int space = ScreenUtils.dp2px(mContext,10);

        // WRAP_CONTENT in both directions with a 10dp right margin, so consecutive images sit 10dp
        // apart. The new params are built on every convert call and replace whatever the item
        // layout declared.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2,-2);
        params.setMargins(0,0,space,0);
        linearLayout.setLayoutParams(params);

        ImageView imageView = (ImageView) viewHolder.getView(R.id.typeImage);
        GlideUtils.loadImageWithPlaceholder(mContext,imageView,data.getImageUrl(),R.mipmap.fn_details_placeholder_icon);
    }


}
