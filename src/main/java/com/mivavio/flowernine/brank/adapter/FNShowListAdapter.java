/*
 * Shows each material item as a row with its title and an image loaded with a placeholder, and
 * gives the first row a larger size. Each row view remembers its first layout params in a tag
 * keyed by its own id, so that recycling restores them.
 */
package com.mivavio.flowernine.brank.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundImageView;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.realtime.FNRealMaterialBean;
import com.mivavio.flowernine.R;

public class FNShowListAdapter extends CommonBaseAdapter<FNRealMaterialBean.ContentDTO.DataDTO>{

    public FNShowListAdapter(Context context) {
        // The base adapter starts with no data; items arrive later through setNewData and
        // setLoadMoreData.
        super(context, null, false);
    }


    @Override
    public void convert(final ViewHolder h, final FNRealMaterialBean.ContentDTO.DataDTO item, int position) {
        // Only position 0 gets new layout params: 195dp tall with 10dp margins on all four sides.
        // Other positions get back the params the view was inflated with.
        RelativeLayout parentRelative = (RelativeLayout) h.findView(R.id.parentRelative);
        // The tag is set only once per view, on its first bind, before position 0 can change the
        // params, so it always holds the inflated params.
        if (parentRelative.getTag(R.id.parentRelative) == null) {
            parentRelative.setTag(R.id.parentRelative, parentRelative.getLayoutParams());
        }
        if (position == 0) {
            //第一项使用更大的高度
            RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(mContext, 195));
            int padding = ScreenUtils.dp2px(mContext, 10);
            parentLayoutParams.setMargins(padding, padding, padding, padding);
            parentRelative.setLayoutParams(parentLayoutParams);
        } else if (parentRelative.getTag(R.id.parentRelative) != null) {
            parentRelative.setLayoutParams((ViewGroup.LayoutParams) parentRelative.getTag(R.id.parentRelative));
        }

        RoundImageView roundImageView = (RoundImageView) h.findView(R.id.image);
        h.setText(R.id.title, item.getTitle());
        GlideUtils.loadImageWithPlaceholder(mContext, roundImageView, item.getImage(), R.mipmap.fn_banner_placeholder_icon);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_brand_show_list_item;
    }
}
