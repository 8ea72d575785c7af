/*
 * Defines the row click callback. It receives the clicked holder, its data element and its current
 * adapter position.
 */
package com.android.adapter.interfaces;

import com.android.adapter.ViewHolder;

/**
 * 列表条目点击回调：给出被点的条目、它的数据和位置。
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewHolder viewHolder, T data, int position);
}
