/*
 * Does for the size list what FNDetailsColorListener does for colors: tapping an unchecked size
 * clears all color choices, then makes that size the only checked one.
 */
package com.mivavio.flowernine.home.activity.details;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.common.module.view.screen.FNScreenBean;

/**
 * 单选回调：先清空颜色组的选中，再选中当前项
 */
public class FNDetailsSizeListener implements OnItemClickListener<FNScreenBean> {
    public FNDetailsActivity activity;

    @Override
    public void onItemClick(ViewHolder holder, FNScreenBean screenBean, int position) {
        if (!screenBean.isChecked()) {
            // Colors are cleared only when there are any and their adapter exists; the size list
            // is redrawn afterwards either way.
            if (FNDetailsActivity.getColorScreens(activity).size() > 0 && FNDetailsActivity.getAdultSizeAdapter(activity) != null) {
                for (int i = 0; i < FNDetailsActivity.getColorScreens(activity).size(); i++) {
                    FNDetailsActivity.getColorScreens(activity).get(i).setChecked(false);
                }
                FNDetailsActivity.getAdultSizeAdapter(activity).setNewData(FNDetailsActivity.getColorScreens(activity));
            }
            for (int i = 0; i < FNDetailsActivity.getSizeScreens(activity).size(); i++) {
                FNDetailsActivity.getSizeScreens(activity).get(i).setChecked(false);
                if (position == i) {
                    // Tapping position 2, for example, leaves only index 2 checked among the
                    // sizes.
                    FNDetailsActivity.getSizeScreens(activity).get(position).setChecked(true);
                }
            }
            FNDetailsActivity.getSizeAdapter(activity).setNewData(FNDetailsActivity.getSizeScreens(activity));
        }
    }
}
