/*
 * Binds one row per product of a single order on its detail page: title, image, size, price in
 * money or points, tags, and for some products a customization progress bar with tappable step
 * labels. The order given to the constructor is read only to decide whether that progress section
 * appears. Re-upload requests go to the single OnStatusClick listener. Other taps open an image
 * preview or the customization center screen, and products whose audit status is 2 are steered to
 * re-upload from the image and the first step label.
 */
package com.mivavio.flowernine.mine.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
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
import com.android.widget.utils.AppStringUtils;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNIdUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.mine.order.FNOrderBean;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.activity.FNPictureActivity;
import com.mivavio.flowernine.mine.activity.order.FNCustomizedCenterActivity;
import com.mivavio.flowernine.widget.dialog.bean.FNOrderDetailsEntity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FNOrderDetailsAdapter extends CommonBaseAdapter<FNOrderDetailsEntity> {

    /**
     * Shared by every row. When it is null, or its status is 2 or 3, no row shows the progress
     * section.
     */
    public FNOrderBean.ContentDTO.DataDTO order;

    public FNOrderDetailsAdapter(Context context,FNOrderBean.ContentDTO.DataDTO order) {
        super(context,null,false);
        this.order = order;
    }

    public void setListener(OnStatusClick listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_order_details_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, final FNOrderDetailsEntity entity, int position) {

        ImageView image = holder.getView(R.id.image);
        RelativeLayout actRelative = holder.getView(R.id.actRelative);
        TextView actText = holder.getView(R.id.actText);

        holder.setText(R.id.title,entity.getTitle());
        // The image is loaded through GlideUtils on each bind, so a reused row is reloaded for its
        // new product.
        GlideUtils.loadImage(mContext,image,entity.getImageUrl());
        TextView housekeeper = holder.getView(R.id.housekeeper);
        TextView zengText = holder.getView(R.id.zengText);
        TextView size = holder.getView(R.id.size);
        // The size line is hidden when AppStringUtils.isEmpty reports the size string empty.
        if(!AppStringUtils.isEmpty(entity.getSize())){
            size.setVisibility(View.VISIBLE);
            size.setText(entity.getSize());
        } else {
            size.setVisibility(View.GONE);
        }


        // The housekeeper label shows only when the value is exactly 1.
        housekeeper.setVisibility(entity.getHousekeeper() == 1? View.VISIBLE:View.GONE);
        // Payment method 2 shows the integral amount in the integral format; any other value shows
        // the price in the money format.
        if(entity.getPaymentMethodUser().intValue() == 2){
            holder.setText(R.id.price,FNStringUtils.getFormattedString(R.string.fn_integral_str,entity.getIntegral()));
        } else {
            holder.setText(R.id.price,FNStringUtils.getFormattedString(R.string.fn_money_str,entity.getPrice()));
        }

        // The corner tag compares act with FNIdUtils status constants: the refunded value shows
        // the graffiti tag, the completed or cancelled value shows the customized tag, and
        // anything else shows no tag.
        if(entity.getAct() == FNIdUtils.STATUS_REFUNDED){
            actRelative.setVisibility(View.VISIBLE);
            actRelative.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.fn_act_graffiti_icon));
            actText.setText(FNStringUtils.getStringById(R.string.fn_act_graffiti_str));
        } else if(entity.getAct() == FNIdUtils.STATUS_COMPLETED || entity.getAct() == FNIdUtils.STATUS_CANCELLED) {
            actRelative.setVisibility(View.VISIBLE);
            actRelative.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.fn_act_customized_icon));
            actText.setText(FNStringUtils.getStringById(R.string.fn_act_customized_str));
        } else {
            actRelative.setVisibility(View.GONE);
        }
        holder.setText(R.id.number,FNStringUtils.getFormattedString(R.string.fn_bag_count_str,entity.getNumber()));
        TextView maskText = holder.getView(R.id.maskText);
        // Type 3 shows zengText; type 1 products show the re-upload banner when their audit status
        // is 2.
        if(entity.getType() == 3){
            zengText.setVisibility(View.VISIBLE);
        } else {
            zengText.setVisibility(View.GONE);
        }
        final RelativeLayout examineFailed = holder.getView(R.id.examineFailed); //重新上传
        if(entity.getType() == 1){
            examineFailed.setVisibility(entity.getGraffitiAuditStatus()==2?View.VISIBLE:View.GONE); // 审核失败
        } else {
            examineFailed.setVisibility(View.GONE); // 审核失败

        }

        // Image taps first pass isValidClick(). A type-1 product at audit status 2 requests
        // re-upload; others open a preview of the main image then the background image, skipping
        // empty URLs and doing nothing if both are empty.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FNCheckClickUtils.isValidClick()){
                    if(entity.getType() == 1 && entity.getGraffitiAuditStatus() == 2){
                        if(listener != null){
                            listener.onReUploadGraffiti(entity.getId());
                        }
                    } else {
                        List<LocalMedia> listMedia = new ArrayList<>();
                        //mainPic
                        if(!AppStringUtils.isEmpty(entity.getImageUrl())){
                            LocalMedia media = new LocalMedia();
                            media.setPath(entity.getImageUrl());
                            listMedia.add(media);
                        }
                        //bgPic
                        if(!AppStringUtils.isEmpty(entity.getBgImageUrl())){
                            LocalMedia media = new LocalMedia();
                            media.setPath(entity.getBgImageUrl());
                            listMedia.add(media);
                        }
                        if(listMedia.size()>0){
                            // mContext is cast to Activity here, so the adapter must be built with
                            // an Activity context. The preview opens at index 0, which is the main
                            // image when present.
                            FNPictureActivity.startPreview((Activity) mContext,listMedia,0);
                        }
                    }

                }

            }
        });


        ProgressBar speedProgress = holder.getView(R.id.speedProgress);
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        LinearLayout customizedLinear = holder.getView(R.id.customizedLinear);


        //查看是否订单
        if(entity.getType() == 1 && this.order != null) {

            // Order status 2 or 3 hides the section for every type-1 row.
            if(this.order.getStatus() == 3 || this.order.getStatus() == 2){
                speedProgress.setVisibility(View.GONE);
                customizedLinear.setVisibility(View.GONE);
            } else {
                //customStatus状态显示
                final Integer customStatus = entity.getCustomStatus();
                final Integer graffitiAuditStatus = entity.getGraffitiAuditStatus();
                //  customStatus 10 70 80
                if(graffitiAuditStatus == 2){
                    speedProgress.setProgressDrawable(ContextCompat.getDrawable(mContext,R.drawable.fn_mine_progress_red)); //设置进度背景
                } else {
                    speedProgress.setProgressDrawable(ContextCompat.getDrawable(mContext,R.drawable.fn_mine_progress_black)); //设置进度背景
                    // Maps customStatus to a bar position: 10 gives 15, 11 to 69 give 41, 70 gives
                    // 65, 80 gives 100, and everything else gives 0. For example, 30 gives 41 and
                    // 75 gives 0.
                    if(customStatus > 0 && customStatus < 101){
                        if(customStatus > 10 && customStatus < 70){
                            speedProgress.setProgress(41);
                        } else if(customStatus == 10){
                            speedProgress.setProgress(15);
                        } else if(customStatus == 70){
                            speedProgress.setProgress(65);
                        } else if(customStatus == 80){
                            speedProgress.setProgress(100);
                        } else {
                            speedProgress.setProgress(0);
                        }
                    }else {
                        speedProgress.setProgress(0);
                    }
                }
                speedProgress.setVisibility(View.VISIBLE);
                customizedLinear.setVisibility(View.VISIBLE);

                // There are four fixed step labels. The first uses the examine-failed string when
                // audit status is 2 and the received string otherwise, and the grid gets one
                // column per label.
                final List<String> customStatusArray = entity.getCustomStatusArray();
                List<String> list = new ArrayList<>();
                list.add(graffitiAuditStatus==2?FNStringUtils.getStringById(R.string.fn_order_adapter_examine_failed):FNStringUtils.getStringById(R.string.fn_order_adapter_received_str));
                list.add(FNStringUtils.getStringById(R.string.fn_order_adapter_being_customized_str));
                list.add(FNStringUtils.getStringById(R.string.fn_order_adapter_product_completion_str));
                list.add(FNStringUtils.getStringById(R.string.fn_order_adapter_delivered_str));
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, list.size()));
                FNCustomizedStatusAdapter customizedStatusAdapter = new FNCustomizedStatusAdapter(mContext);
                recyclerView.setAdapter(customizedStatusAdapter);
                customizedStatusAdapter.setStatusList(list);
                customizedStatusAdapter.setNewData(list);
                customizedStatusAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(ViewHolder holder, String data, int position) {
                        if(FNCheckClickUtils.isValidClick()){
                            // Re-upload fires only for the first label when it holds the failed
                            // text and audit status is 2. Other taps open the customization center
                            // with the status and its array, but only when the array is non-empty
                            // and the audit status is not 2.
                            if(position == 0 && data.equals(FNStringUtils.getStringById(R.string.fn_order_adapter_examine_failed)) && graffitiAuditStatus == 2){ //审核失败去重新上传

                                if(listener != null){
                                    listener.onReUploadGraffiti(entity.getId());
                                }

                            }else{
                                if(customStatusArray != null && customStatusArray.size()>0){
                                    if(graffitiAuditStatus != 2) {
                                        FNCustomizedCenterActivity.launchWithStatus(mContext,customStatus, customStatusArray);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } else {
            speedProgress.setVisibility(View.GONE);
            customizedLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Null until setListener is called; each re-upload path checks it and does nothing without a
     * listener.
     */
    public OnStatusClick listener ;


    /**
     * Single callback, which receives the tapped row entity's id.
     */
    public interface OnStatusClick{
        void onReUploadGraffiti(int goodId);
    }






}
