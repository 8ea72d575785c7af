/*
 * Binds each customized product of one order into a list row with its name, price, badges, image
 * and, for some order states, a customization progress area. The order-level record given through
 * setData decides whether the progress area is shown, and convert reads it for every row. Tapping
 * the product image or the mask builds a list of image paths from the item and opens
 * FNPictureActivity at the first one. Tapping a stage label in the nested status grid opens
 * FNCustomizedCenterActivity. The adapter context is cast to Activity for previews, so it has to
 * be an Activity.
 */
package com.mivavio.flowernine.mine.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.roundcorners.RoundImageView;
import com.android.widget.utils.AppStringUtils;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNIdUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.mine.order.FNOrderBean;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.activity.FNPictureActivity;
import com.mivavio.flowernine.mine.activity.order.FNCustomizedCenterActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FNOrderItemAdapter extends CommonBaseAdapter<FNOrderBean.ContentDTO.DataDTO.PersonalsuccessDTO> {

    /**
     * Order-level record shared by all rows; convert reads its status on every bind, so setData
     * has to run before the list is filled or that read fails on null.
     */
    public FNOrderBean.ContentDTO.DataDTO data;

    public FNOrderItemAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public void convert(final ViewHolder holder, FNOrderBean.ContentDTO.DataDTO.PersonalsuccessDTO item, int position) {

        final ProgressBar speedProgress = holder.getView(R.id.speedProgress);//进度
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);//进度状态
        RoundImageView image = holder.getView(R.id.image);//头部图片
        RelativeLayout linearAct = holder.getView(R.id.actRelative);//活动标签
        TextView tvHousekeeper = holder.getView(R.id.housekeeper);//管家
        TextView tvAct = holder.getView(R.id.actText);//活动

        holder.setText(R.id.title, item.getName());
        // Payment method 2 fills the fn_integral_str format with getJifenOne; any other value
        // fills fn_money_str with getPriceOne.
        if (item.getPaymentMethodUser() == 2) {
            holder.setText(R.id.price, FNStringUtils.getFormattedString(R.string.fn_integral_str, item.getJifenOne()));
        } else {
            holder.setText(R.id.price, FNStringUtils.getFormattedString(R.string.fn_money_str, item.getPriceOne()));
        }

        // The housekeeper label shows only when the flag is exactly 1.
        tvHousekeeper.setVisibility(item.getHousekeeper() == 1 ? View.VISIBLE : View.GONE);

        // The act code picks one badge: STATUS_REFUNDED gives the graffiti background and text,
        // STATUS_COMPLETED or STATUS_CANCELLED gives the customized background and text, and any
        // other code hides the badge.
        if (item.getAct().equals(FNIdUtils.STATUS_REFUNDED)) {//活动
            linearAct.setVisibility(View.VISIBLE);
            linearAct.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.fn_act_graffiti_icon));
            tvAct.setText(FNStringUtils.getStringById(R.string.fn_act_graffiti_str));
        } else if (item.getAct().equals(FNIdUtils.STATUS_COMPLETED) || item.getAct().equals(FNIdUtils.STATUS_CANCELLED)) {//定制
            linearAct.setVisibility(View.VISIBLE);
            linearAct.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.fn_act_customized_icon));
            tvAct.setText(FNStringUtils.getStringById(R.string.fn_act_customized_str));
        }else{
            linearAct.setVisibility(View.GONE);
        }

        TextView maskText = holder.getView(R.id.maskText);//遮罩
        // The mask appears only when the item has parts, and its tap previews just the part
        // images, starting at the first one.
        if (item.getPartsList() != null && item.getPartsList().size() > 0) {
            maskText.setVisibility(View.VISIBLE);
            maskText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<LocalMedia> images = new ArrayList<>();
                    for (FNOrderBean.ContentDTO.DataDTO.PersonalsuccessDTO.PartsListDTO parts : item.getPartsList()) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(parts.getImageUrl());
                        images.add(localMedia);
                    }
                    if (images.size() > 0) {
                        FNPictureActivity.startPreview((Activity) mContext, images, 0);
                    }
                }
            });
        } else {
            maskText.setVisibility(View.GONE);
        }

        holder.setText(R.id.number, FNStringUtils.getFormattedString(R.string.fn_bag_count_str, item.getGoodsNum()));
        GlideUtils.loadImage(mContext, image, item.getImageUrl());
        holder.setText(R.id.size, item.getCustomtailorVal().getSize());
        LinearLayout customizedLinear = holder.getView(R.id.customizedLinear);

        // 点击预览
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does nothing unless FNCheckClickUtils.isValidClick allows it.
                if (FNCheckClickUtils.isValidClick()) {
                    List<LocalMedia> images = new ArrayList<>();
                    if (!AppStringUtils.isEmpty(item.getImageUrl())) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(item.getImageUrl());
                        images.add(localMedia);
                    }
                    if (!AppStringUtils.isEmpty(item.getBgImageUrl())) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(item.getBgImageUrl());
                        images.add(localMedia);
                    }

                    List<FNOrderBean.ContentDTO.DataDTO.PersonalsuccessDTO.PartsListDTO> partsList = item.getPartsList();
                    if (partsList != null && partsList.size() > 0) {
                        for (FNOrderBean.ContentDTO.DataDTO.PersonalsuccessDTO.PartsListDTO parts : partsList) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(parts.getImageUrl());
                            images.add(localMedia);
                        }
                    }

                    if (images.size() > 0) {
                        FNPictureActivity.startPreview((Activity) mContext, images, 0);
                    }
                }
            }
        });

        // Order status 2 or 3 hides both the progress bar and the stage grid for every row of this
        // order; other statuses show them.
        if (data.getStatus() == 3 || data.getStatus() == 2) {
            speedProgress.setVisibility(View.GONE);
            customizedLinear.setVisibility(View.GONE);
        } else {
            Integer customStatus = item.getCustomStatus();
            Integer graffitiAuditStatus = item.getGraffitiAuditStatus();
            // Audit status 2 switches to the red bar drawable; other values use the black drawable
            // and map customStatus to a fixed percentage.
            if (graffitiAuditStatus == 2) {//2已拒绝
                speedProgress.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.fn_mine_progress_red));
            } else {
                speedProgress.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.fn_mine_progress_black));
                // Mapping: 10 gives 15, 11 through 69 gives 41, 70 gives 65, 80 gives 100, and
                // anything else, including values outside 1 to 100, gives 0. For example,
                // customStatus 35 draws the bar at 41.
                if (customStatus > 0 && customStatus < 101) {
                    if (customStatus > 10 && customStatus < 70) {//定制中
                        speedProgress.setProgress(41);
                    } else if (customStatus ==10){
                        speedProgress.setProgress(15);
                    } else if (customStatus ==70){//制作完成
                        speedProgress.setProgress(65);
                    } else if (customStatus ==80){//已完成
                        speedProgress.setProgress(100);
                    }else{
                        speedProgress.setProgress(0);
                    }
                }else{
                    speedProgress.setProgress(0);
                }
            }
            speedProgress.setVisibility(View.VISIBLE);
            customizedLinear.setVisibility(View.VISIBLE);


            //Customized status
            List customStatusArray = item.getCustomStatusArray();

            List<String> statusList = new ArrayList<>();
            // The grid always holds four stage labels, and only the first changes: it reads the
            // failed-audit text when audit status is 2 and the received text otherwise.
            boolean isGraffitiAuditFailed = (graffitiAuditStatus == 2);
            int firstStatusResId = isGraffitiAuditFailed
                    ? R.string.fn_order_adapter_examine_failed
                    : R.string.fn_order_adapter_received_str;
            statusList.add(FNStringUtils.getStringById(firstStatusResId));
            statusList.add(FNStringUtils.getStringById(R.string.fn_order_adapter_being_customized_str));
            statusList.add(FNStringUtils.getStringById(R.string.fn_order_adapter_product_completion_str));
            statusList.add(FNStringUtils.getStringById(R.string.fn_order_adapter_delivered_str));

            // The span count equals the label count, so all four stages sit in one row. A new
            // FNCustomizedStatusAdapter is built on every bind and receives the labels both as its
            // status list and as its data.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, statusList.size()));
            FNCustomizedStatusAdapter adapter = new FNCustomizedStatusAdapter(mContext);
            recyclerView.setAdapter(adapter);
            adapter.setStatusList(statusList);
            adapter.setNewData(statusList);

            // A stage tap opens FNCustomizedCenterActivity with the item's customStatus and status
            // array, but only when the array has entries and the audit status is not 2. The tapped
            // label and position are not used.
            adapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(ViewHolder holder, String data, int position) {
                    if (FNCheckClickUtils.isValidClick()) {
                        if (customStatusArray != null && customStatusArray.size() > 0) {
                            if (graffitiAuditStatus != 2) {
                                FNCustomizedCenterActivity.launchWithStatus(mContext, customStatus, customStatusArray);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Stores the order record that convert reads for every row; call it before the rows are bound.
     */
    public void setData(FNOrderBean.ContentDTO.DataDTO data) {
        this.data = data;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_order_item_list_layout;
    }
}
