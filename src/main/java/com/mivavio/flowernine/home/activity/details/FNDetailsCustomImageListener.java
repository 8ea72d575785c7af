/*
 * Makes the tapped custom image the only checked item in FNDetailsActivity's custom image list,
 * redraws that list and shows the checked image; tapping the checked image does nothing.
 */
package com.mivavio.flowernine.home.activity.details;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.data.module.bean.home.details.FNDetailsBean;

public class FNDetailsCustomImageListener implements OnItemClickListener<FNDetailsBean.ContentDTO.CustomImageDTO> {
    public FNDetailsActivity activity;

    @Override
    public void onItemClick(ViewHolder holder, FNDetailsBean.ContentDTO.CustomImageDTO screenBean, int position) {
        if (!screenBean.isChecked()) {
            for (int i = 0; i < FNDetailsActivity.getCustomImages(activity).size(); i++) {
                FNDetailsActivity.getCustomImages(activity).get(i).setChecked(false);
                if (position == i) {
                    FNDetailsActivity.getCustomImages(activity).get(position).setChecked(true);
                }
            }
            FNDetailsActivity.getColorAdapter(activity).setNewData(FNDetailsActivity.getCustomImages(activity));
            // Runs after the loop, so getCheckedCustomImage finds the item just checked.
            FNDetailsActivity.showCustomImage(activity, FNDetailsActivity.getCheckedCustomImage(activity));
        }
    }
}
