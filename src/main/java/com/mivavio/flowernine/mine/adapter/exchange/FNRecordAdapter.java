/*
 * Shows exchange records grouped under a key. Each outer row shows the group's key in the day
 * field and hosts a nested RecyclerView that lists the group's values through FNRecordItemAdapter.
 * A tap on a child item opens a details screen chosen by that item's act and param values.
 */
package com.mivavio.flowernine.mine.adapter.exchange;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.adapter.interfaces.OnItemClickListener;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.bean.mine.FNExchangeRecordBean;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.util.FNStartUtils;

import java.util.List;

public class FNRecordAdapter extends CommonBaseAdapter<FNExchangeRecordBean.ContentDTO> {

    public FNRecordAdapter(Context context) {
        super( context , null , false);
    }


    @Override
    public void convert(ViewHolder holder, FNExchangeRecordBean.ContentDTO item, int position) {
        RecyclerView childRV = (RecyclerView) holder.getView(R.id.recycler_view);
        holder.setText(R.id.day, item.getKey());

        List<FNExchangeRecordBean.ContentDTO.ValueDTO> trackValuesBeans = item.getValue();

        // Only a group with at least one value gets a layout manager and child adapter, and each
        // such bind creates a fresh FNRecordItemAdapter.
        if (trackValuesBeans != null && trackValuesBeans.size() > 0) {
            childRV.setLayoutManager(new LinearLayoutManager(mContext));
            FNRecordItemAdapter childAdapter = new FNRecordItemAdapter(mContext);
            childRV.setAdapter(childAdapter);
            childAdapter.setNewData(trackValuesBeans);
            childAdapter.setOnItemClickListener(new OnItemClickListener<FNExchangeRecordBean.ContentDTO.ValueDTO>() {
                @Override
                public void onItemClick(ViewHolder holder, FNExchangeRecordBean.ContentDTO.ValueDTO itemData, int position) {
                    // Navigation happens only when FNCheckClickUtils.isValidClick returns true.
                    if (FNCheckClickUtils.isValidClick()) {
                        // The cast needs this adapter to be built with an Activity as its context,
                        // or the click throws ClassCastException; the param is passed on as text
                        // through String.valueOf.
                        FNStartUtils.openDetailsByType((Activity) mContext, itemData.getAct(), String.valueOf(itemData.getParam()));
                    }

                }
            });

        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_tracks_parent_item;
    }

}
