/*
 * Backs a vertical list of design experience entries, each drawn in one of three shapes chosen by
 * the entry's type: a video thumbnail, a horizontal strip of customization banners, or an image
 * with text and a designer name. One item layout holds all three sections, and each bind hides the
 * sections that don't apply. Taps on a whole row and taps on a banner inside the strip both go
 * through the single OnItemClickListener the host sets. Data enters through setNewData and
 * setLoadMoreData, and both append to items.
 */
package com.mivavio.flowernine.realtime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.realtime.FNDesignExperienceEntity;
import com.mivavio.flowernine.R;

import java.util.ArrayList;
import java.util.List;

public class FNRealDesignAdapter extends RecyclerView.Adapter<FNRealDesignAdapter.ViewHolder> {

    /**
     * This list is public and both data methods change it in place, so any direct change from
     * outside also needs the matching notify call, because RecyclerView learns of changes only
     * through those calls.
     */
    public List<FNDesignExperienceEntity> items = new ArrayList<>();
    public Context context;

    public FNRealDesignAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_real_design_experience_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FNDesignExperienceEntity experience = items.get(position);
        // The bound position is stored as the row view's tag and is refreshed on each bind,
        // because row views are reused.
        holder.itemView.setTag(position);
        // Type 2 shows the video section with its thumbnail, type 3 shows the customization strip,
        // and any other value falls back to the image-and-text layout.
        if (experience.getType() == 2) {
            //视频
            holder.parentRelative.setVisibility(View.GONE);
            holder.userCustomizedRelative.setVisibility(View.GONE);
            holder.videoContainer.setVisibility(View.VISIBLE);
            holder.thumb.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(context, holder.thumb, experience.getImageUrl());
        } else if (experience.getType() == 3) {
            holder.parentRelative.setVisibility(View.GONE);
            holder.videoContainer.setVisibility(View.GONE);
            holder.userCustomizedRelative.setVisibility(View.VISIBLE);
            List<FNDesignExperienceEntity.BannerDTO> banner = experience.getBanner();
            //定制参数
            if (banner != null && banner.size() > 0) {
                // A new horizontal layout manager and a new FNUserCustomAdapter are built on every
                // bind of a type 3 row, so the strip shows this entry's banners even when the view
                // last held another entry.
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                FNUserCustomAdapter adapter = new FNUserCustomAdapter(context);
                holder.recyclerView.setAdapter(adapter);
                adapter.setNewData(banner);

                // Banner taps are passed on to the outer listener. itemClickListener is read when
                // the tap happens, so a listener set after binding still receives them.
                adapter.setOnItemClickListener(new com.android.adapter.interfaces.OnItemClickListener<FNDesignExperienceEntity.BannerDTO>() {
                    @Override
                    public void onItemClick(com.android.adapter.ViewHolder holder, FNDesignExperienceEntity.BannerDTO item, int position) {
                        if (itemClickListener != null){
                            itemClickListener.onBannerClick(item, position);
                        }
                    }
                });
            }
        } else {
            holder.parentRelative.setVisibility(View.VISIBLE);
            holder.videoContainer.setVisibility(View.GONE);
            holder.userCustomizedRelative.setVisibility(View.GONE);
            // Hiding the thumbnail here matters because a row last used for a video would
            // otherwise keep showing it.
            holder.thumb.setVisibility(View.GONE);
            GlideUtils.loadImage(context, holder.image, experience.getImageUrl());
            holder.content.setText(experience.getExperien());
            holder.designer.setText(experience.getDesigner());
        }
        // Set on every bind so the handler carries the entry and position the row shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onExperienceClick(experience, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list and otherwise the list's size.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    public void setLoadMoreData(List<FNDesignExperienceEntity> data) {
        int positionStart = items.size();
        items.addAll(items.size(), data);
        // With 10 items and 5 new ones, positionStart is 10 and rows 10 to 14 are announced as
        // inserted. The change notice then covers the same 5 rows, since items.size() is 15 and 15
        // minus 10 is 5.
        notifyItemRangeInserted(positionStart, data.size());
        notifyItemRangeChanged(positionStart, items.size() - positionStart);
    }

    public void setNewData(List<FNDesignExperienceEntity> data) {
        // Adds to the entries already held instead of replacing them, then redraws the whole list.
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Looks up each view of the shared item layout once, when the row is created, so a bind only
     * toggles visibility and fills in content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView content;
        public TextView designer;
        public FrameLayout playerContainer;
        public RelativeLayout parentRelative;
        public RelativeLayout videoContainer, userCustomizedRelative;
        public ImageView thumb;
        public RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            content = itemView.findViewById(R.id.content);
            designer = itemView.findViewById(R.id.designer);
            parentRelative = itemView.findViewById(R.id.parentRelative);
            videoContainer = itemView.findViewById(R.id.videoContainer);
            thumb = itemView.findViewById(R.id.thumb);
            playerContainer = itemView.findViewById(R.id.player_container);
            userCustomizedRelative = itemView.findViewById(R.id.userCustomizedRelative);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }


    /**
     * Both the row tap path and the banner tap path use this listener; while it is null, taps are
     * ignored.
     */
    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Static accessor that returns the listener currently set on the given adapter, or null if
     * none is set.
     */
    public static OnItemClickListener getOnItemClickListener(FNRealDesignAdapter realDesignAdapter){
        return realDesignAdapter.itemClickListener;
    }

    /**
     * onBannerClick gets the banner and its index within the strip; onExperienceClick gets the
     * entry and its row position in this adapter.
     */
    public interface OnItemClickListener {
        void onBannerClick(FNDesignExperienceEntity.BannerDTO item, int position);
        void onExperienceClick(FNDesignExperienceEntity item, int position);
    }

}
