/*
 * Binds entries into a horizontal strip of images, each loaded from the entry's image URL and
 * shown centred over a gray background. Margins are rebuilt on every bind, which gives a 10dp
 * inset before the first item and a 10dp gap after each item.
 */
package com.mivavio.flowernine.realtime.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.realtime.FNRealExclusiveBean;
import com.mivavio.flowernine.R;

public class FNRealExclusiveAdapter extends CommonBaseAdapter<FNRealExclusiveBean.ContentBean.DataBean> {
    public FNRealExclusiveAdapter(Context mContext) {
        super(mContext, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_real_user_customized_item;
    }

    @Override
    public void convert(ViewHolder holder, FNRealExclusiveBean.ContentBean.DataBean item, int position) {
        RelativeLayout parentRelative = holder.getView(R.id.parentRelative);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int itemSpace = ScreenUtils.dp2px(mContext, 10);
        // Position 0 gets 10dp left and right, and any later position gets 0 left and 10dp right,
        // so gaps between items are never doubled.
        layoutParams.setMargins(position == 0 ? itemSpace : 0, 0, itemSpace, 0);
        parentRelative.setLayoutParams(layoutParams);
        ImageView image = holder.getView(R.id.image);
        // CENTER leaves the picture unscaled, so the gray fill shows around any image smaller than
        // the view.
        image.setScaleType(ImageView.ScaleType.CENTER);
        image.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fn_color_D3D3D3));
        GlideUtils.loadImage(mContext, image, item.getImage_url());
    }

}
