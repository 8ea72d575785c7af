/*
 * Binds one exchange record inside a group's nested list, used as FNRecordAdapter's child adapter.
 * It shows the goods' getNameZh as the title and the goods' getJifen formatted into the points
 * string resource, and loads getImageUrl with GlideUtils.
 */
package com.mivavio.flowernine.mine.adapter.exchange;

import android.content.Context;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundImageView;
import com.common.module.util.FNStringUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.mine.FNExchangeRecordBean;
import com.mivavio.flowernine.R;

public class FNRecordItemAdapter extends CommonBaseAdapter<FNExchangeRecordBean.ContentDTO.ValueDTO> {

    public FNRecordItemAdapter(Context context) {
        super( context , null , false);
    }

    @Override
    public void convert(ViewHolder holder, FNExchangeRecordBean.ContentDTO.ValueDTO item, int position) {

        RoundImageView imageView = (RoundImageView)holder.getView(R.id.image);

        // getGoods must return a non-null object here, since both the title and the price
        // dereference it.
        holder.setText(R.id.title, item.getGoods().getNameZh());
        holder.setText(R.id.price, FNStringUtils.getFormattedString(R.string.fn_integral_str, item.getGoods().getJifen()));
        GlideUtils.loadImage(mContext, imageView, item.getImageUrl());

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_tracks_children_item;
    }
}
