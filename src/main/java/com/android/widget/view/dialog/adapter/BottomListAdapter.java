/*
 * Feeds a list of BottomInfo entries into a RecyclerView, showing each entry's name in its row
 * and, when a click listener is set, reporting the tapped entry's id and name. There is no
 * constructor taking arguments, so callers assign the public fields directly. The inflater must be
 * set before the first row is created. release empties and drops the list, so the item count falls
 * to zero, and it also drops the inflater and context, after which no new rows can be inflated.
 */
package com.android.widget.view.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.R;
import com.android.widget.view.dialog.bean.BottomInfo;

import java.util.List;

public class BottomListAdapter extends RecyclerView.Adapter<BottomListAdapter.BottomHolder> {
    public LayoutInflater  inflater;
    /**
     * A null list counts as empty: getItemCount returns 0 and binding skips the text.
     */
    public List<BottomInfo> items;
    public Context         context;
    public  OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull BottomHolder holder, int position) {
        if (items!=null) {
           holder.bind(items,position);
        }
        // The listener is attached only if it is already set when the row is bound, and the click
        // handler reads the entry at the position captured during that bind.
        if (itemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v,items.get(position).getId(),items.get(position).getName());
                }
            });
        }
    }

    @NonNull
    @Override
    public BottomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.a, null);
        return new BottomHolder(inflate);
    }

    /**
     * The list is cleared before it is nulled, and notifyDataSetChanged runs only when there was a
     * list, so the RecyclerView then sees zero rows.
     */
    public void release() {

        inflater = null;
        if (items !=null) {
            items.clear();
            items = null;
            notifyDataSetChanged();
        }
        context = null;
    }


    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    /**
     * Looks up two text views in the inflated row; bind writes only into textView.
     */
    public class BottomHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView textView ;
        public BottomHolder(@NonNull View itemView) {
            super(itemView);
            titleView =  itemView. findViewById(R.id.F);
            textView  =  itemView.findViewById(R.id.E);
        }

        public void bind(List<BottomInfo> items, int position) {
              textView.setText(items.get(position).getName());
        }
    }

    /**
     * Receives the clicked row view together with that entry's id and name.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int id,String name);
    }
}
