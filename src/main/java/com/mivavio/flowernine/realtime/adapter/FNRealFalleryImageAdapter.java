/*
 * Holds two separate pieces: an adapter that loads each URL string into the image of a banner
 * layout, and a standalone ViewPopularity holder that shows a title and a horizontal popularity
 * list. The holder creates its FNRealPopularityAdapter on the first bind that has data, reuses it
 * afterwards, and replaces that adapter's data each time. Taps in the list go to the
 * FalleryListener set through setListener.
 */
package com.mivavio.flowernine.realtime.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.adapter.interfaces.OnItemClickListener;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.realtime.FNRealBannerBean;
import com.mivavio.flowernine.R;

import java.util.List;

public class FNRealFalleryImageAdapter extends CommonBaseAdapter<String> {
    @Override
    public int getItemLayoutId() {
        return R.layout.banner_img_layout;
    }
    protected FNRealFalleryImageAdapter() {
        super(null, null, false);
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        ImageView img = holder.getView(R.id.img);
        GlideUtils.loadImage(mContext, img, item);
    }

    public static class ViewPopularity extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView popularityText;

        public ViewPopularity(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            popularityText = itemView.findViewById(R.id.popularityText);
        }

        public FNRealPopularityAdapter popularityAdapter;

        /**
         * Does nothing when index2DTO is null. Otherwise it sets the title, and it shows the list
         * only when the list is non-empty, so a null or empty list leaves the earlier items in
         * place.
         */
        public void bind(Context context, List<FNRealBannerBean.ContentDTO.Index1DTO.ListDTO> popularityList, FNRealBannerBean.ContentDTO.Index2DTO index2DTO) {
            if (index2DTO != null) {
                popularityText.setText(index2DTO.getTitle1());
                if (popularityList != null && popularityList.size() > 0) {
                    // The layout manager and the adapter are created once per holder and kept, so
                    // later binds only swap the data.
                    if (popularityAdapter == null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                        popularityAdapter = new FNRealPopularityAdapter(context);
                        recyclerView.setAdapter(popularityAdapter);
                    }
                    popularityAdapter.setNewData(popularityList);
                    // A new click listener is set on every bind. It reads listener when the tap
                    // happens, so calling setListener after bind still takes effect.
                    popularityAdapter.setOnItemClickListener(new OnItemClickListener<FNRealBannerBean.ContentDTO.Index1DTO.ListDTO>() {
                        @Override
                        public void onItemClick(ViewHolder holder, FNRealBannerBean.ContentDTO.Index1DTO.ListDTO item, int position) {
                            if (listener != null) {
                                listener.onPopularityItemClick(item, position);
                            }
                        }
                    });
                }
            }

        }

        /**
         * While this is null, popularity taps are dropped.
         */
        public FalleryListener listener;

        public void setListener(FalleryListener listener) {
            this.listener = listener;
        }

        public interface FalleryListener {
            void onPopularityItemClick(FNRealBannerBean.ContentDTO.Index1DTO.ListDTO item, int position);
        }
    }
}
