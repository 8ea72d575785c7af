/*
 * Handles taps on the size list of FNCustomizedOrderActivity so that one size item is checked and
 * no people item is. Tapping an unchecked item clears every people selection when there are people
 * items and a people adapter. It then checks only the tapped size item and pushes both lists back
 * to their adapters. Tapping a checked item does nothing.
 */
package com.mivavio.flowernine.home.activity.details;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.common.module.view.screen.FNScreenBean;

public class FNCustomizedOrderSizeListener implements OnItemClickListener<FNScreenBean> {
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
            // People items are cleared only if the list is non-empty and its adapter exists;
            // otherwise that list is left as it was.
            if (FNCustomizedOrderActivity.getPeopleItems(this.activity).size() > 0 && FNCustomizedOrderActivity.getPeopleAdapter(this.activity) != null) {
                for (index = 0; index < FNCustomizedOrderActivity.getPeopleItems(this.activity).size(); ++index) {
                    FNCustomizedOrderActivity.getPeopleItems(this.activity).get(index).setChecked(false);
                }

                FNCustomizedOrderActivity.getPeopleAdapter(this.activity).setNewData(FNCustomizedOrderActivity.getPeopleItems(this.activity));
            }

            // With four items and position 2, the loop unchecks items 0 to 3 and rechecks item 2,
            // leaving one checked.
            for (index = 0; index < FNCustomizedOrderActivity.getSizeItems(this.activity).size(); ++index) {
                FNCustomizedOrderActivity.getSizeItems(this.activity).get(index).setChecked(false);
                if (position == index) {
                    FNCustomizedOrderActivity.getSizeItems(this.activity).get(position).setChecked(true);
                }
            }

            FNCustomizedOrderActivity.getSizeAdapter(this.activity).setNewData(FNCustomizedOrderActivity.getSizeItems(this.activity));
        }

    }
}
