/*
 * Handles taps in FNDetailsActivity's color list as a single choice that first clears every size
 * choice, so no size stays checked after a color is picked. It reaches the activity's lists and
 * adapters only through FNDetailsActivity's static accessors.
 */
package com.mivavio.flowernine.home.activity.details;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.common.module.view.screen.FNScreenBean;

/**
 * 单选回调：先清空尺码组的选中，再选中当前项
 */
public class FNDetailsColorListener implements OnItemClickListener<FNScreenBean> {
    /**
     * Must be set before the first tap; every lookup below passes it to those accessors.
     */
    public FNDetailsActivity activity;

    @Override
    public void onItemClick(ViewHolder holder, FNScreenBean screenBean, int position) {
        // Tapping the already checked item does nothing.
        if (!screenBean.isChecked()) {
            if (FNDetailsActivity.getSizeScreens(activity).size() > 0 && FNDetailsActivity.getSizeAdapter(activity) != null) {
                for (int i = 0; i < FNDetailsActivity.getSizeScreens(activity).size(); i++) {
                    FNDetailsActivity.getSizeScreens(activity).get(i).setChecked(false);
                }
                FNDetailsActivity.getSizeAdapter(activity).setNewData(FNDetailsActivity.getSizeScreens(activity));
            }
            for (int i = 0; i < FNDetailsActivity.getColorScreens(activity).size(); i++) {
                FNDetailsActivity.getColorScreens(activity).get(i).setChecked(false);
                if (position == i) {
                    FNDetailsActivity.getColorScreens(activity).get(position).setChecked(true);
                }
            }
            // The color list is redrawn through getAdultSizeAdapter, the same adapter
            // FNDetailsSizeListener refreshes after clearing colors.
            FNDetailsActivity.getAdultSizeAdapter(activity).setNewData(FNDetailsActivity.getColorScreens(activity));
        }
    }
}
