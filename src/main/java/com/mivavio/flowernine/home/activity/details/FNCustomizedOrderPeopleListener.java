/*
 * Handles taps on the people list of FNCustomizedOrderActivity so that one people item is checked
 * and no size item is. Tapping an unchecked item clears every size selection when there are size
 * items and a size adapter. It then checks only the tapped people item and pushes both lists back
 * to their adapters. Tapping a checked item does nothing.
 */
package com.mivavio.flowernine.home.activity.details;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.common.module.view.screen.FNScreenBean;

public class FNCustomizedOrderPeopleListener implements OnItemClickListener<FNScreenBean> {
    /**
     * Must be assigned before the first click, since every step reads the activity's lists and
     * adapters through it.
     */
    public FNCustomizedOrderActivity activity;

    @Override
    public void onItemClick(ViewHolder holder, FNScreenBean bean, int position) {
        // Re-tapping the checked item skips everything, so the selection cannot be toggled off.
        if (!bean.isChecked()) {
            int index;
            // Sizes are cleared only if the list is non-empty and its adapter exists; otherwise
            // the size list is left as it was.
            if (FNCustomizedOrderActivity.getSizeItems(this.activity).size() > 0 && FNCustomizedOrderActivity.getSizeAdapter(this.activity) != null) {
                for (index = 0; index < FNCustomizedOrderActivity.getSizeItems(this.activity).size(); ++index) {
                    FNCustomizedOrderActivity.getSizeItems(this.activity).get(index).setChecked(false);
                }

                FNCustomizedOrderActivity.getSizeAdapter(this.activity).setNewData(FNCustomizedOrderActivity.getSizeItems(this.activity));
            }

            // With three items and position 1, the loop unchecks items 0, 1 and 2 and rechecks
            // item 1, leaving one checked.
            for (index = 0; index < FNCustomizedOrderActivity.getPeopleItems(this.activity).size(); ++index) {
                FNCustomizedOrderActivity.getPeopleItems(this.activity).get(index).setChecked(false);
                if (position == index) {
                    FNCustomizedOrderActivity.getPeopleItems(this.activity).get(position).setChecked(true);
                }
            }

            FNCustomizedOrderActivity.getPeopleAdapter(this.activity).setNewData(FNCustomizedOrderActivity.getPeopleItems(this.activity));
        }

    }
}
