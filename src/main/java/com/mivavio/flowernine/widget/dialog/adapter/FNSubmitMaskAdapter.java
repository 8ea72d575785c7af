/*
 * Lists optional part groups, each as a key with a horizontal row of value chips drawn by the
 * nested ValueAdapter. A tap inside a row toggles that value and clears the others in the same
 * group, so each group has at most one checked value and can have none. The choice is stored in
 * the values' check flags, and getSelectedValues gathers the checked values from every group
 * afterwards.
 */
package com.mivavio.flowernine.widget.dialog.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.roundcorners.RoundTextView;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.widget.dialog.bean.FNSubmitEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The optional parts (蒙版/配件) of the submit dialog: one row per part group, one chip per value.
 * At most one value of a group is checked; tapping the checked value unchecks it again.
 */
public class FNSubmitMaskAdapter extends CommonBaseAdapter<FNSubmitEntity.PartsDTO> {

    public FNSubmitMaskAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.fn_adapter_submit_mask_item;
    }

    @Override
    public void convert(ViewHolder holder, FNSubmitEntity.PartsDTO item, int position) {
        TextView key = holder.getView(R.id.maskKey);
        RecyclerView valueView = holder.getView(R.id.maskValueView);
        key.setText(item.getKey());

        // A group whose value list is null gets an empty list, so its chip row is empty and the
        // click loop below never meets null.
        final List<FNSubmitEntity.PartsDTO.ValueDTO> values = item.getValue() != null ? item.getValue() : new ArrayList<FNSubmitEntity.PartsDTO.ValueDTO>();
        valueView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // Each bind creates a new chip adapter, so a recycled row shows only the values of its
        // current group.
        final ValueAdapter valueAdapter = new ValueAdapter(mContext);
        valueView.setAdapter(valueAdapter);
        valueAdapter.setNewData(values);
        // Tap examples with A checked: tapping B checks B and clears A; tapping B again clears
        // everything.
        valueAdapter.setOnItemClickListener(new OnItemClickListener<FNSubmitEntity.PartsDTO.ValueDTO>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNSubmitEntity.PartsDTO.ValueDTO data, int pos) {
                // The new state has to be read before the loop below clears every flag, because
                // the loop would otherwise reset the tapped value too.
                boolean check = !data.isCheck();
                for (FNSubmitEntity.PartsDTO.ValueDTO value : values) {
                    value.setCheck(false);
                }
                data.setCheck(check);
                // The whole row is set again so that every chip redraws with its new flag.
                valueAdapter.setNewData(values);
            }
        });
    }

    /**
     * The checked values of all groups, in group order.
     */
    public List<FNSubmitEntity.PartsDTO.ValueDTO> getSelectedValues() {
        List<FNSubmitEntity.PartsDTO.ValueDTO> selected = new ArrayList<>();
        for (FNSubmitEntity.PartsDTO parts : mDatas) {
            if (parts.getValue() == null) continue;
            for (FNSubmitEntity.PartsDTO.ValueDTO value : parts.getValue()) {
                if (value.isCheck()) selected.add(value);
            }
        }
        return selected;
    }

    /**
     * Static, because it needs nothing from the outer adapter; it only draws a value's name and
     * check state.
     */
    public static class ValueAdapter extends CommonBaseAdapter<FNSubmitEntity.PartsDTO.ValueDTO> {

        public ValueAdapter(Context context) {
            super(context, null, false);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.adapter_details_size_item_layout;
        }

        @Override
        public void convert(ViewHolder holder, FNSubmitEntity.PartsDTO.ValueDTO item, int position) {
            RoundTextView content = holder.getView(R.id.screenContent);
            if (item.isCheck()) {
                content.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                content.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fn_color_111111));
            } else {
                content.setTextColor(ContextCompat.getColor(mContext, R.color.fn_color_111111));
                content.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fn_color_EFEFEF));
            }
            content.setText(item.getName());
        }
    }
}
