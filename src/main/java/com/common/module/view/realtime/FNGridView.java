/*
 * Builds the grid in setData by dropping the old rows and adding a horizontal row every COLUMNS
 * items. Each cell is inflated from a layout, gets its image through GlideUtils and its Chinese
 * title, and is wired to the listener. The click handler reads the listener field when a tap
 * happens, so a listener set after setData still gets taps.
 */
package com.common.module.view.realtime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.util.glide.GlideUtils;

import java.util.List;

/**
 * 快捷入口宫格：one cell per category, icon above its Chinese title, COLUMNS to a row; the last row
 * is padded with empty space so every cell has the same width. Tapping a cell reports it.
 */
public class FNGridView extends LinearLayout {

    public static final int COLUMNS = 4;

    private OnItemClickListener onItemClickListener;

    public FNGridView(Context context) {
        this(context, null);
    }

    public FNGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the cells with one per item of list.
     */
    public void setData(final List<FNHomeTypeBean.ContentDTO> list) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // A new row starts at indexes 0, 4, 8 and so on; index 0 always starts one, so row is
            // never null when a cell is added.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // The weight sum stays at COLUMNS and each cell has zero width and weight 1, so
                // every cell is a quarter wide: with 6 items the second row holds two
                // quarter-width cells and leaves half empty.
                row.setWeightSum(COLUMNS);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final FNHomeTypeBean.ContentDTO item = list.get(i);
            final int position = i;
            // Inflated against row without attaching, so the layout root is measured as a
            // LinearLayout child; the params passed to addView below replace its own.
            View cell = inflater.inflate(R.layout.view_fn_grid_item, row, false);
            ImageView image = cell.findViewById(R.id.fn_grid_image);
            TextView title = cell.findViewById(R.id.fn_grid_title);
            GlideUtils.loadImage(getContext(), image, item.getImage());
            title.setText(item.getTitleZh());
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItem(item, position);
                    }
                }
            });
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItem(FNHomeTypeBean.ContentDTO itemData, int position);
    }
}
