/*
 * Gives a RecyclerView row holder that looks up child views by id once and reuses them. Setters
 * return the holder, so several calls can be chained.
 */
package com.android.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用的 RecyclerView ViewHolder，按 id 缓存条目里查找过的子 View。
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps view id to the child found under itemView. It starts empty and fills as getView is
     * called.
     */
    public SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 按 id 取条目中的子 View，查过一次后从缓存返回。
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A missing id is stored as null, and get treats that like an absent key. So each later
        // call for that id searches itemView again.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong View type fails where the caller uses the
        // result, not here.
        return (T) view;
    }

    public <T extends View> T findView(int viewId) {
        return getView(viewId);
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        // A ClassCastException is thrown here if the id names a view that is not a TextView.
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ViewHolder setText2(int viewId, CharSequence text) {
        return setText(viewId, text);
    }
}
