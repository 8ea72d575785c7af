/*
 * Serves a list of items with one row layout to a RecyclerView. A subclass inflates rows through
 * getItemLayoutId and fills each one in convert. The adapter owns mDatas: the constructor,
 * setNewData and setLoadMoreData copy caller lists into it and notify the RecyclerView. Row clicks
 * are routed to the listener set with setOnItemClickListener.
 */
package com.android.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一条目布局的通用 RecyclerView 适配器：子类给出条目布局 getItemLayoutId，在 convert 里绑定数据。
 * 数据以副本保存，调用方之后改动自己的列表不会影响已显示的条目。
 */
public abstract class CommonBaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    public Context mContext;
    /**
     * This is the list every callback reads, and getItemCount reports its size. Changing it
     * directly from outside also needs a matching notify call.
     */
    public List<T> mDatas = new ArrayList<>();
    /**
     * 是否开启加载更多；开启后由调用方用 setLoadMoreData 追加下一页。
     */
    public boolean isOpenLoadMore;
    public OnItemClickListener<T> mItemClickListener;

    public CommonBaseAdapter(Context context, List<T> datas, boolean isOpenLoadMore) {
        this.mContext = context;
        if (datas != null) {
            // The caller's elements are copied in, and a null list leaves the adapter empty.
            mDatas.addAll(datas);
        }
        this.isOpenLoadMore = isOpenLoadMore;
    }

    /**
     * 条目布局 id
     */
    public abstract int getItemLayoutId();

    /**
     * 把 data 绑定到 holder 的条目上。
     */
    public abstract void convert(ViewHolder holder, T data, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        // 条目点击在创建时设一次；convert 里给根布局另设的点击会替换它
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so rows inserted or removed since binding
                // still map to the right element. It is NO_POSITION while the row is being removed
                // or a layout is pending, and such clicks are ignored.
                int current = holder.getAdapterPosition();
                if (mItemClickListener != null && current != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(holder, mDatas.get(current), current);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position comes straight from the RecyclerView and indexes mDatas, which must match
        // the last notify call.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * 用 datas 替换全部条目。
     */
    public void setNewData(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // This redraws every row, because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    /**
     * 把下一页 datas 追加到末尾。
     */
    public void setLoadMoreData(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // Example: with 20 items, appending 10 inserts positions 20 to 29, so only those rows are
        // bound. Null or empty pages return before any notify.
        int start = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }
}
