/*
 * Shows one tappable row holding a horizontal strip of item images. The outer adapter always
 * reports a single item of view type 0; its ViewSelect holder builds an inner
 * FNShopJune1ZengItemAdapter over the list given to setItems. A tap anywhere on the row's select
 * layout goes to OnViewClickListener, which receives no position or item.
 */
package com.mivavio.flowernine.shopbag.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavio.flowernine.R;
import com.mivavio.flowernine.widget.dialog.bean.FNJune1Entity;

import java.util.List;

/**
 * description ： <.6.1专属商品适配器>
 */

public class FNShopJune1ZengAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<FNJune1Entity> items;
    public OnViewClickListener listener;

    public FNShopJune1ZengAdapter(Context context) {
        this.context = context;
    }

    public interface OnViewClickListener{
        void onItemClick();
    }

    public void setListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replacing the list redraws the single row, which rebuilds the inner strip; a null or empty
     * list hides the strip instead.
     */
    public void setItems(List<FNJune1Entity> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row's click listener is replaced on every bind, and listener is checked at click
        // time, so a listener set later still receives taps.
        if (holder instanceof ViewSelect){
            ((ViewSelect) holder).bind(context,items);
            ((ViewSelect) holder).selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick();
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType){
            case 0:
                View viewSelect = LayoutInflater.from(context).inflate(R.layout.adapter_shop_bag_june_select_item, viewGroup, false);
                    return new ViewSelect(viewSelect);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Fixed at one row whatever items holds, so the row still appears, with its strip hidden,
        // when there are no items.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Since only position 0 exists, this yields 0, the one type onCreateViewHolder builds.
        return position==0 ? 0:1;
    }

    public static class ViewSelect extends  RecyclerView.ViewHolder{
        public RecyclerView recyclerView;
        public FNShopJune1ZengItemAdapter itemAdapter;
        public RelativeLayout selectLayout;

        public ViewSelect(@NonNull View itemView){
            super(itemView);
            selectLayout = itemView.findViewById(R.id.selectRelative);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }

        /**
         * Each bind creates a fresh inner adapter and layout manager, so the strip keeps nothing
         * from an earlier list; nested scrolling is off so the strip stays out of the parent's
         * nested scroll.
         */
        public void bind(Context context, List<FNJune1Entity> items) {
            if (items != null && items.size() > 0){
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                itemAdapter = new FNShopJune1ZengItemAdapter(context);
                recyclerView.setAdapter(itemAdapter);
                itemAdapter.setNewData(items);
            }else {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
