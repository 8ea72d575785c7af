/*
 * Binds each saved item into a grid cell, showing its name, its price or points, its image and a
 * delete icon. Tapping the icon passes the item's id, not its position, to the OnDeleteClick
 * listener that the hosting fragment sets. The adapter itself deletes nothing.
 */
package com.mivavio.flowernine.wish.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundRelativeLayout;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.wish.FNWishListBean;
import com.mivavio.flowernine.R;

public class FNWishListAdapter extends CommonBaseAdapter<FNWishListBean.ContentDTO.DataDTO> {

    public interface OnDeleteClick {
        void onDelete(int pos);
    }

    /**
     * Stays null until setDeleteClickListener is called, and delete taps are ignored while it is
     * null.
     */
    public FNWishListAdapter.OnDeleteClick deleteClickListener;

    public void setDeleteClickListener(FNWishListAdapter.OnDeleteClick mDeleteClickListener) {
        this.deleteClickListener = mDeleteClickListener;
    }

    public FNWishListAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_common_product_list_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, final FNWishListBean.ContentDTO.DataDTO item, int position) {
        RoundRelativeLayout relativeLayout = holder.findView(R.id.productParentLinear);
        ImageView imageDelete = holder.findView(R.id.wishType);
        ImageView imageView = holder.findView(R.id.productImage);
        // New LayoutParams are built on every bind so that a recycled cell never keeps the top
        // margin it was given at a first-row position.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ScreenUtils.dp2px(mContext, 10.0F);
        // 第一行的两个条目加上顶部间距
        layoutParams.setMargins(0, position == 0 || position == 1 ? margin : 0, 0, 0);
        relativeLayout.setLayoutParams(layoutParams);
        holder.setText(R.id.productContent, item.getName());
        // A non-empty price is shown with the money format. Otherwise the points value from
        // getJifen is formatted into fn_integral_str; for example, an empty price with jifen 200
        // shows that string filled with 200.
        if (!AppStringUtils.isEmpty(item.getPrice())) {
            holder.setText(R.id.productPrice, FNStringUtils.getFormattedString(R.string.fn_money_str, item.getPrice()));
        } else {
            holder.setText(R.id.productPrice, FNStringUtils.getFormattedString(R.string.fn_integral_str, item.getJifen()));
        }
        imageDelete.setVisibility(View.VISIBLE);
        GlideUtils.loadImage(mContext, imageView, item.getImageUrl());
        // The click listener is set again on each bind. The final item captured here is the one
        // whose id gets reported.
        imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteClickListener != null) {
                    deleteClickListener.onDelete(item.getId());
                }
            }
        });
    }
}
