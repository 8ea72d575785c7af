/*
 * Shows track entries grouped under keys, with each outer row printing its key as the day text and
 * hosting a nested vertical list of that group's entries built with FNTracksItemAdapter. Taps on a
 * nested entry are passed up through the OnItemClick listener set with setItemClickListener.
 */
package com.mivavio.flowernine.mine.adapter.tracks;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.utils.ScreenUtils;
import com.data.module.bean.mine.FNTracksBean;
import com.mivavio.flowernine.R;

import java.util.List;

public class FNTracksAdapter extends CommonBaseAdapter<FNTracksBean.ContentDTO> {

    /**
     * Receives taps on nested entries; while it is null, taps are dropped.
     */
    public OnItemClick itemClickListener;

    public FNTracksAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public void convert(ViewHolder holder, FNTracksBean.ContentDTO item, int position) {

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);

        LinearLayout linearParent = holder.getView(R.id.linearParent);
        // Only the first row gets explicit 10dp margins on all four sides; other rows keep the
        // params from their layout.
        if(position == 0){
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = (int) ScreenUtils.dip2px(mContext, 10);
            linearParams.setMargins(margin, margin, margin, margin);
            linearParent.setLayoutParams(linearParams);
        }

        holder.setText(R.id.day,item.getKey());

        List<FNTracksBean.ContentDTO.ValueDTO> value = item.getValue();

        // Groups with a null or empty value list get no inner adapter. Otherwise a new
        // LinearLayoutManager and FNTracksItemAdapter are created on each bind.
        if(value != null && value.size() > 0){

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            FNTracksItemAdapter adapter = new FNTracksItemAdapter(mContext);
            recyclerView.setAdapter(adapter);
            adapter.setNewData(value);

            adapter.setOnItemClickListener(new OnItemClickListener<FNTracksBean.ContentDTO.ValueDTO>() {
                @Override
                public void onItemClick(ViewHolder holder, FNTracksBean.ContentDTO.ValueDTO data, int position) {
                    if(itemClickListener != null){
                        itemClickListener.onTrackClick(data,position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_tracks_parent_item;
    }

    public void setItemClickListener(OnItemClick listener) {
        this.itemClickListener = listener;
    }

    /**
     * Tells the screen which track of the nested list was tapped.
     */
    public interface OnItemClick {
        void onTrackClick(FNTracksBean.ContentDTO.ValueDTO item, int position);
    }
}
