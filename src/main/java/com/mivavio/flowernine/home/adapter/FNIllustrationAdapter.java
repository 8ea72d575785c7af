/*
 * Binds illustrations into rounded image cells by loading each item's image. The list activity
 * shows these cells in a two-column grid.
 */
package com.mivavio.flowernine.home.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundImageView;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.home.graffiti.FNIllustrationBean;
import com.mivavio.flowernine.R;

public class FNIllustrationAdapter extends CommonBaseAdapter<FNIllustrationBean.ContentDTO> {

    public FNIllustrationAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_illustration_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, FNIllustrationBean.ContentDTO bean, int position) {
        RelativeLayout parentLayout = (RelativeLayout) holder.findView(R.id.parentRelative);
        RoundImageView clothesImage = (RoundImageView) holder.findView(R.id.image);
        // In that two-column grid, positions 0 and 1 form the first row. Both get full width,
        // content height and a 10dp top margin, while later rows keep their view's params.
        if (position == 1 || position == 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, ScreenUtils.dp2px(mContext, 10.0F), 0, 0);
            parentLayout.setLayoutParams(layoutParams);
        }
        GlideUtils.loadImage(mContext, clothesImage, bean.getImage());
    }

}
