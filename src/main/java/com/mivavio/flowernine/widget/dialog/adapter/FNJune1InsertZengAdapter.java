/*
 * Binds one row per added gift and size: a picture, title, size and quantity, plus delete, plus
 * and minus buttons. The adapter does not change its own data. Each button reports only the row
 * position to globalClickListener, and the owner edits its list and sets it again. Nothing is
 * reported while the listener is null.
 */
package com.mivavio.flowernine.widget.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.common.module.util.glide.GlideUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.widget.dialog.bean.FNJune1Entity;

/**
 * The gifts added in the June 1 dialog, one line per gift and size, with its quantity. The
 * buttons report the line's position; the dialog changes its list and sets it again.
 */
public class FNJune1InsertZengAdapter extends CommonBaseAdapter<FNJune1Entity> {

    /**
     * Every callback receives the adapter position the row had when it was last bound.
     */
    public interface OnGlobalClickListener {
        void onDelete(int position);

        void onIncrease(int position);

        void onDecrease(int position);
    }

    /**
     * May be null; the clicks then do nothing.
     */
    public OnGlobalClickListener globalClickListener;

    public FNJune1InsertZengAdapter(Context context) {
        super(context, null, false);
    }

    public void setOnGlobalClickListener(OnGlobalClickListener listener) {
        this.globalClickListener = listener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.fn_adapter_june1_insert_zeng_item;
    }

    /**
     * The position is captured at bind time. It stays correct only if every change to the list is
     * followed by setting the list again, so that all rows are rebound.
     */
    @Override
    public void convert(ViewHolder holder, FNJune1Entity item, final int position) {
        ImageView image = holder.getView(R.id.image);
        TextView title = holder.getView(R.id.title);
        TextView size = holder.getView(R.id.size);
        TextView number = holder.getView(R.id.number);

        // Uses the first entry of the picture list when there is one, and otherwise the single
        // image url.
        String url = item.getImagesUrlArray() != null && item.getImagesUrlArray().size() > 0
                ? item.getImagesUrlArray().get(0) : item.getImageUrl();
        GlideUtils.loadImage(mContext, image, url);
        title.setText(item.getTitle());
        size.setText(item.getSize());
        number.setText(String.valueOf(item.getNumber()));

        // The listeners are set again on each bind, which replaces those left on a recycled row.
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (globalClickListener != null) globalClickListener.onDelete(position);
            }
        });
        holder.getView(R.id.increase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (globalClickListener != null) globalClickListener.onIncrease(position);
            }
        });
        holder.getView(R.id.decrease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (globalClickListener != null) globalClickListener.onDecrease(position);
            }
        });
    }
}
