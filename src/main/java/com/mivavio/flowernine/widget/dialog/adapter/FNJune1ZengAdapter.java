package com.mivavio.flowernine.widget.dialog.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.common.module.util.glide.GlideUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.widget.dialog.bean.FNJune1Entity;

/**
 * The gifts to choose from in the June 1 dialog: picture, title and price; the checked gift gets
 * a dark frame.
 */
public class FNJune1ZengAdapter extends CommonBaseAdapter<FNJune1Entity> {

    public FNJune1ZengAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.fn_adapter_june1_zeng_item;
    }

    /**
     * Only draws the checked state; the caller changes isCheck and refreshes.
     */
    @Override
    public void convert(ViewHolder holder, FNJune1Entity item, int position) {
        RelativeLayout parentRelative = holder.getView(R.id.parentRelative);
        ImageView image = holder.getView(R.id.image);
        TextView title = holder.getView(R.id.title);
        TextView price = holder.getView(R.id.price);

        // The first picture of the gift, or its single image when it has no picture list.
        String url = item.getImagesUrlArray() != null && item.getImagesUrlArray().size() > 0
                ? item.getImagesUrlArray().get(0) : item.getImageUrl();
        GlideUtils.loadImage(mContext, image, url);
        title.setText(item.getTitle());
        // The price text is shown as given, unformatted.
        price.setText(item.getPrice());
        // The frame is parentRelative's background; both states set it, so a recycled row drops
        // the dark frame.
        parentRelative.setBackgroundColor(ContextCompat.getColor(mContext,
                item.isCheck() ? R.color.fn_color_111111 : R.color.fn_color_EFEFEF));
    }
}
