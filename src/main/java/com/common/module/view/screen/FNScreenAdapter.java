/*
 * Renders a list of filter groups, each row a collapsible header above a three-column grid of
 * chips built from that group's values. convert copies each value into an FNScreenBean and hands
 * the list to an FNScreenItemAdapter. Chip clicks act as a single choice per group: the chosen id
 * is recorded under the group name in one map per adapter, and the check flag is mirrored onto the
 * source value objects. The whole map goes to the listener after each click.
 */
package com.common.module.view.screen;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.adapter.interfaces.OnItemClickListener;
import com.common.module.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FNScreenAdapter extends CommonBaseAdapter<FNSearchTypeBean.ContentDTO> {

    /**
     * Static, so the listener set through any instance is the one every FNScreenAdapter calls; the
     * click handler reads it at click time.
     */
    public static OnScreenListener screenListener;

    public FNScreenAdapter(Context mContext) {
        super(mContext, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.e;
    }

    public void setOnColorListener(OnScreenListener screenListener) {
        this.screenListener = screenListener;
    }


    public interface OnScreenListener {
        void onStyleString(Map<String, String> list);
    }

    /**
     * Group name to chosen value id as a string. Each group has at most one entry, because a new
     * pick overwrites the same key and unchecking removes it.
     */
    private Map<String, String> map = new HashMap<>();


    @Override
    public void convert(ViewHolder holder, FNSearchTypeBean.ContentDTO item, int position) {

        RecyclerView mRecyclerview = holder.getView(R.id.S);
        RelativeLayout layout1 = holder.getView(R.id.d0);
        ImageView ivArrow = holder.getView(R.id.D);

        holder.setText(R.id.e0, item.getKey());
        // Rotation 90 marks the group as expanded and 0 as collapsed; the header click reads the
        // rotation to decide which way to toggle.
        ivArrow.setRotation(90);

        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ivArrow.getRotation() == 90) {
                    ivArrow.setRotation(0);
                    mRecyclerview.setVisibility(View.GONE);
                } else {
                    ivArrow.setRotation(90);
                    mRecyclerview.setVisibility(View.VISIBLE);
                }
            }
        });

        // A group without values gets no adapter, so a recycled row does not keep the chips of the
        // group bound to it before.
        if (item.getValue() == null || item.getValue().size() <= 0) {
            mRecyclerview.setAdapter(null);
            return;
        }

        List<FNScreenBean> list = new ArrayList<>();
        List<FNSearchTypeBean.ContentDTO.ValueDTO> value = item.getValue();

        // The chip list is rebuilt from the source values on every bind, so the check state must
        // live on ValueDTO to survive rebinding; the click handler writes it there.
        for (FNSearchTypeBean.ContentDTO.ValueDTO bean : value) {
            FNScreenBean data =new FNScreenBean();
            data.setContent(bean.getName());
            data.setId(bean.getId());
            data.setType(bean.getGroupname());
            data.setChecked(bean.isCheck());
            list.add(data);
        }

        if (list.size() > 0) {
            // Three columns, so a group of 9 values lays out as 3 rows.
            mRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
            FNScreenItemAdapter mAdapter = new FNScreenItemAdapter(mContext);
            mRecyclerview.setAdapter(mAdapter);
            mAdapter.setNewData(list);
            mAdapter.setOnItemClickListener(new OnItemClickListener<FNScreenBean>() {
                @Override
                public void onItemClick(ViewHolder holder, FNScreenBean s, int position) {

                    // Picking an unchecked chip clears every chip in the group and checks only the
                    // tapped one. list and value share indexes because list was built from value
                    // in order.
                    if (!s.isChecked()) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setChecked(false);
                            value.get(i).setCheck(false);
                            if (position == i) {
                                list.get(position).setChecked(true);
                                value.get(i).setCheck(true);
                            }
                        }

                        // Index 2 of getSelectTab is the checked chip's id; a chip with id 4 in
                        // group T stores T mapped to the string 4.
                        map.put(s.getType(),getSelectTab(list)[2]);

                        mAdapter.setNewData(list);

                    } else {

                        // Tapping the already checked chip deselects it, leaving the group with no
                        // choice and no map entry.
                        map.remove(s.getType());

                        list.get(position).setChecked(false);
                        value.get(position).setCheck(false);
                        mAdapter.setNewData(list);
                    }

                    if (screenListener != null) {
                        screenListener.onStyleString(map);
                    }
                }
            });
        }
    }

    // Returns {content, type, id} of the last checked item, empty strings if none is checked
    public static String[] getSelectTab(List<FNScreenBean> dataBeans) {

        // Each checked item overwrites all three slots, so with items 2 and 5 checked the result
        // holds item 5's values; id 7 becomes the string 7.
        String colorName = "";
        String typeName = "";
        String colorId = "";
        String[] value = {colorName, typeName, colorId};

        for (int i = 0;i < dataBeans.size();i++) {
            if (dataBeans.get(i).isChecked()) {
                colorName =dataBeans.get(i).getContent();

                typeName =dataBeans.get(i).getType();

                colorId=String.valueOf(dataBeans.get(i).getId());

                value[0] = colorName;
                value[1] = typeName;
                value[2] = colorId;
            }
        }
        return value;
    }
}
