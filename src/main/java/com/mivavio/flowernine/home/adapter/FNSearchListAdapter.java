/*
 * Fills the two-column product grid used by FNSearchAdapter's grid row. Each cell shows an image,
 * a name and a price formatted through the fn_money_str string resource, and its margins are
 * chosen by position.
 */
package com.mivavio.flowernine.home.adapter;

import android.content.Context;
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

public class FNSearchListAdapter extends CommonBaseAdapter<FNBrankBean.ContentDTO.DataDTO> {

    public FNSearchListAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_common_product_list_item_layout;
    }

    @Override
    public void convert(ViewHolder viewHolder, FNBrankBean.ContentDTO.DataDTO data, int position) {

        RoundRelativeLayout linearLayout = (RoundRelativeLayout) viewHolder.getView(R.id.productParentLinear);
        // The params are new on every call, so a recycled cell never carries a margin from an
        // earlier position; MATCH_PARENT width makes each cell fill its column.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1,-2);
        int space = ScreenUtils.dp2px(mContext,10);

        // Only the first row of the two-column grid gets a top margin
        if(position == 0 || position == 1) {
            // Example: positions 0 and 1 get a 10dp top margin, while position 2 starts the second
            // row with no extra gap above it.
            params.setMargins(0,space,0,0);
        }else{
            params.setMargins(0,0,0,0);
        }
        linearLayout.setLayoutParams(params);

        RoundImageView imageView = (RoundImageView) viewHolder.getView(R.id.productImage);
        GlideUtils.loadImage(mContext,imageView,data.getImage());

        viewHolder.setText(R.id.productContent,data.getName());
        viewHolder.setText(R.id.productPrice, FNStringUtils.getFormattedString(R.string.fn_money_str,data.getPrice()));
    }



}
