/*
 * Renders a list of FNMoreEntity rows, each showing its title and a divider line that is hidden
 * for one entry type; the first row also gets a fixed taller height and a top gap.
 */
package com.mivavio.flowernine.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.utils.ScreenUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.bean.FNMoreEntity;

public class FNMineMoreAdapter extends CommonBaseAdapter<FNMoreEntity> {

    public FNMineMoreAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_mine_more_item;
    }

    @Override
    public void convert(ViewHolder holder, FNMoreEntity data, int position) {
        //背景
        RelativeLayout relative = holder.getView(R.id.parentRelative);
        View lineView = holder.getView(R.id.lineView);
        // Only position 0 gets new params: 70dp tall with a 10dp top margin, both converted to
        // pixels for the screen density.
        if (position == 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(mContext, 70));
            params.setMargins(0, ScreenUtils.dpToPx(mContext, 10), 0, 0);
            relative.setLayoutParams(params);
        }

        //设置内容
        holder.setText(R.id.content, data.getTitle());
        // Entries whose type equals 10 get no divider; every other type shows it.
        if (data.getType() == 10) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
    }
}
