/*
 * Fills a ranked list in which each row shows its 1-based rank on a colored badge, a title, a like
 * count and an image. The rank comes from the row's position and not from the item, so the list
 * must already be in ranking order when it reaches the adapter.
 */
package com.mivavio.flowernine.realtime.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.textview.FNPFTextView;
import com.data.module.bean.realtime.FNRankingSignBean;
import com.mivavio.flowernine.R;

public class FNRankingSignAdapter extends CommonBaseAdapter<FNRankingSignBean.ContentBean.DataBean> {

    public FNRankingSignAdapter(Context mContext) {
        super(mContext, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_ranking_sign_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, FNRankingSignBean.ContentBean.DataBean item, int position) {
        FNPFTextView rankingNumber = holder.getView(R.id.rankingNumber);
        // The first three positions each get their own badge color and every later position shares
        // a fourth, so ranks 1, 2 and 3 stand out from the rest.
        if (position == 0) {
            rankingNumber.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fn_color_FFD777));
        } else if (position == 1) {
            rankingNumber.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fn_color_EEEEEE));
        } else if (position == 2) {
            rankingNumber.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fn_color_FFC297));
        } else {
            rankingNumber.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fn_color_FFE6D5));
        }
        // Shows the 1-based rank: position 0 shows 1 and position 9 shows 10.
        rankingNumber.setText(String.valueOf(position + 1));
        ImageView userImage = holder.getView(R.id.userImage);
        holder.setText(R.id.userName, item.getTitle());
        holder.setText(R.id.likeContent, item.getLike_number());
        GlideUtils.loadImage(mContext, userImage, item.getImage_url());
    }
}
