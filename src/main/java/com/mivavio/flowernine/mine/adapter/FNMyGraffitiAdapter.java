/*
 * Shows a user's graffiti images and supports an edit mode for picking them. The adapter keeps its
 * own items list plus a parallel localMedias list of the same image URLs, so a tap outside edit
 * mode can open a preview at the tapped index. Every change to selection or data posts an
 * FNGraffitiCountEvent with the count and ids of checked items. Most also post an
 * FNGraffitiMessageEvent saying whether all items are checked, so listeners elsewhere can update
 * their controls.
 */
package com.mivavio.flowernine.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundImageView;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.eventbus.FNGraffitiCountEvent;
import com.common.module.util.eventbus.FNGraffitiMessageEvent;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.home.graffiti.FNMyGraffitiBean;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.activity.FNPictureActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FNMyGraffitiAdapter extends CommonBaseAdapter<FNMyGraffitiBean.ContentDTO.DataDTO> {

    /**
     * When true, rows show a mask and a check mark, and image taps toggle selection instead of
     * opening the preview.
     */
    public boolean editMode;
    /**
     * Source for selection and events; each entry carries its own check flag, so selection
     * survives redraws.
     */
    public List<FNMyGraffitiBean.ContentDTO.DataDTO> items;
    /**
     * Kept index-aligned with items by setData and addData; the preview uses the row position as
     * an index into this list.
     */
    public List<LocalMedia> localMedias;

    public FNMyGraffitiAdapter(Context context) {
        super(context, null, false);
        items = new ArrayList<>();
        localMedias = new ArrayList<>();
    }

    /**
     * Sets every item's flag, then posts the new count and redraws; it does not post the
     * all-checked event.
     */
    public void selectAll(boolean b) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setCheck(b);
        }
        FNGraffitiCountEvent countEvent = buildCountEvent();
        EventBus.getDefault().post(countEvent);
        notifyDataSetChanged();
    }

    public final void postSelectionState(boolean isSelected) {
        FNGraffitiMessageEvent messageEvent = new FNGraffitiMessageEvent();
        messageEvent.setAllChecked(isSelected);
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * Example: three items with the first and third checked, ids 7 and 9, give count 2 and ids
     * ["7", "9"].
     */
    public final FNGraffitiCountEvent buildCountEvent() {
        int selectedCount = 0;
        List<String> checkedList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            FNMyGraffitiBean.ContentDTO.DataDTO dataDTO = items.get(i);
            if (dataDTO.isCheck()) {
                selectedCount++;
                checkedList.add(String.valueOf(dataDTO.getId()));
            }
        }
        FNGraffitiCountEvent event = new FNGraffitiCountEvent();
        event.setIds(checkedList);
        event.setCount(selectedCount);
        return event;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_mine_graffiti_item;
    }

    @Override
    public void convert(ViewHolder holder, FNMyGraffitiBean.ContentDTO.DataDTO item, int position) {
        RelativeLayout parentRelative = holder.getView(R.id.parentRelative);
        ImageView check = holder.getView(R.id.check);
        RoundImageView image = holder.getView(R.id.image);
        RelativeLayout maskLayout = holder.getView(R.id.maskParent); // 遮罩层

        // 设置边距
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the first two positions get a 10dp top gap; the others get 0, which also clears a
        // gap left on a recycled view.
        int topMargin = (position == 1 || position == 0) ? ScreenUtils.dpToPx(mContext, 10) : 0;
        layoutParams.setMargins(0, topMargin, 0, 0);
        parentRelative.setLayoutParams(layoutParams);

        // 加载图片
        GlideUtils.loadUrl(mContext, image, item.getImageUrl());

        // 处理点击事件
        image.setOnClickListener(v -> {
            // The item captured by this bind has its flag flipped, then the new count is posted.
            if (editMode) {
                item.setCheck(!item.isCheck());
                FNGraffitiCountEvent countEvent = buildCountEvent();
                EventBus.getDefault().post(countEvent);

                // Checking an item posts the all-checked state only when it completes the set;
                // unchecking posts false, since at least one item is now unchecked.
                if (item.isCheck()) {
                    if (checkAllSelected()) {
                        postSelectionState(true);
                    }
                } else {
                    postSelectionState(false);
                }
                notifyDataSetChanged();
            } else {
                // Outside edit mode a tap previews the whole image list, starting at this row's
                // position.
                if (localMedias != null && localMedias.size() > 0) {
                    FNPictureActivity.startPreview(FNUtils.getActivity(mContext), localMedias, position);
                }
            }
        });

        // 设置遮罩层和选中状态
        maskLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);

        // The check image is chosen only in edit mode, from the item's own flag.
        if (check.getVisibility() == View.VISIBLE) {
            int resId = item.isCheck()
                    ? R.mipmap.fn_graffiti_delete_check
                    : R.mipmap.fn_graffiti_delete_uncheck;
            check.setBackground(ContextCompat.getDrawable(mContext, resId));
        }
    }

    /**
     * An empty list counts as all selected, because the loop never finds an unchecked item.
     */
    public final boolean checkAllSelected() {
        boolean allSelected = true;
        for (int i = 0; i < items.size(); i++) {
            FNMyGraffitiBean.ContentDTO.DataDTO dataDTO = items.get(i);
            if (!dataDTO.isCheck()) {
                allSelected = false;
                break;
            }
        }
        return allSelected;
    }

    public void setEditMode(boolean b) {
        editMode = b;
        notifyDataSetChanged();
    }

    /**
     * Replaces both lists; with null data they stay unchanged, but the events are still posted and
     * the view redrawn.
     */
    public void setData(List<FNMyGraffitiBean.ContentDTO.DataDTO> data) {
        if (data != null) {
            if (localMedias != null && localMedias.size() > 0) {
                localMedias.clear();
            }
            items.clear();
            items.addAll(data);
            for (FNMyGraffitiBean.ContentDTO.DataDTO dataDTO : data) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(dataDTO.getImageUrl());
                localMedias.add(localMedia);
            }
        }

        if (checkAllSelected()) {
            postSelectionState(true);
        } else {
            postSelectionState(false);
        }

        FNGraffitiCountEvent countEvent = buildCountEvent();
        EventBus.getDefault().post(countEvent);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end of both lists, keeping their indexes aligned; with null data nothing
     * happens and no events are posted.
     */
    public void addData(List<FNMyGraffitiBean.ContentDTO.DataDTO> data) {
        if (data != null) {
            items.addAll(items.size(), data);
            for (FNMyGraffitiBean.ContentDTO.DataDTO dataDTO : data) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(dataDTO.getImageUrl());
                localMedias.add(localMedia);
            }

            if (checkAllSelected()) {
                postSelectionState(true);
            } else {
                postSelectionState(false);
            }

            FNGraffitiCountEvent countEvent = buildCountEvent();
            EventBus.getDefault().post(countEvent);
            notifyDataSetChanged();
        }
    }
}
