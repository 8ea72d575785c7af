/*
 * Renders each recent points record as a row showing its title, the points earned through a
 * formatted string resource, and its day; the nested list in the membership page's recent points
 * row fills it.
 */
package com.mivavio.flowernine.mine.adapter;

import android.content.Context;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.common.module.util.FNStringUtils;
import com.data.module.bean.mine.FNRecentPointsBean;
import com.mivavio.flowernine.R;

public class FNRecentPointsAdapter extends CommonBaseAdapter<FNRecentPointsBean.ContentDTO.DataDTO> {

    public FNRecentPointsAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_recent_points_item;
    }

    @Override
    public void convert(ViewHolder holder, FNRecentPointsBean.ContentDTO.DataDTO item, int position) {
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.integral, FNStringUtils.getFormattedString(R.string.fn_mine_integral_obtain_str, item.getJifen()));
        holder.setText(R.id.time, item.getDay());
    }
}
