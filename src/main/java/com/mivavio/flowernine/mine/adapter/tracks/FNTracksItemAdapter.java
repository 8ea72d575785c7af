/*
 * Binds one track entry inside a group, setting its title, its price text and its image, which is
 * loaded with GlideUtils.
 */
package com.mivavio.flowernine.mine.adapter.tracks;

import android.content.Context;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundImageView;
import com.common.module.util.FNStringUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.mine.FNTracksBean;
import com.mivavio.flowernine.R;

public class FNTracksItemAdapter extends CommonBaseAdapter<FNTracksBean.ContentDTO.ValueDTO> {

    public FNTracksItemAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public void convert(ViewHolder holder, FNTracksBean.ContentDTO.ValueDTO valueDTO, int position) {

        RoundImageView image = holder.getView(R.id.image);//图片
        holder.setText(R.id.title, valueDTO.getName());
        // Status 2 fills the fn_integral_str format with getJifen; any other status fills the
        // fn_money_str format with getPrice. This is the same split that FNOrderItemAdapter makes
        // on payment method.
        if(valueDTO.getStatus() == 2){
            holder.setText(R.id.price, FNStringUtils.getFormattedString(R.string.fn_integral_str,valueDTO.getJifen()));
        }else{
            holder.setText(R.id.price, FNStringUtils.getFormattedString(R.string.fn_money_str,valueDTO.getPrice()));
        }

        GlideUtils.loadImage(mContext,image,valueDTO.getImage());

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_tracks_children_item;
    }
}
