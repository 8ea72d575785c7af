/*
 * Shows a shipment's details as two fixed rows. The first holds the recipient's name, mobile and
 * address; the second holds the tracking number with a copy button above a vertical list of
 * tracking events filled by FNLogisticsInfoAdapter. setLogisticsData stores the content and
 * tracking number and calls notifyDataSetChanged, and onBindViewHolder passes them to the holder
 * for each row. A missing content object or an empty event list switches the second row to an
 * empty-state icon and message.
 */
package com.mivavio.flowernine.mine.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.IOUtil;
import com.android.widget.view.toast.ToastLayoutUtils;
import com.common.module.util.FNStringUtils;
import com.data.module.bean.mine.order.FNLogisticsBean;
import com.mivavio.flowernine.R;

import java.util.List;

/**
 * @folio: 物流详情适配器
 */
public class FNLogisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setLogisticsData is called; both rows accept null.
     */
    public FNLogisticsBean.ContentDTO logistics;
    public String trackingNumber;
    public Context context;

    public FNLogisticsAdapter(Context mContext) {
        context = mContext;
    }

    public void setLogisticsData(FNLogisticsBean.ContentDTO logisticsBean, String trackingNumber) {
        logistics = logisticsBean;
        this.trackingNumber = trackingNumber;
        notifyDataSetChanged();
    }

    /**
     * Dispatches by holder class rather than position, handing the same stored content to
     * whichever row is being bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewLogisticsAddress) {
            ViewLogisticsAddress viewLogisticsAddress = (ViewLogisticsAddress) holder;
            viewLogisticsAddress.bind(context, logistics);
        } else if (holder instanceof ViewLogisticsInfo) {
            ViewLogisticsInfo viewLogisticsInfo = (ViewLogisticsInfo) holder;
            viewLogisticsInfo.bind(context, logistics, trackingNumber);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType produces only 0 and 1, so the null return is not reached through it.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_adapter_logistics_address_layout, parent, false);
            return new ViewLogisticsAddress(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_adapter_logistics_info_layout, parent, false);
            return new ViewLogisticsInfo(view);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Always two rows, even before any data arrives.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the address row; every other position is the tracking row.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * 物流地址模块
     */
    public static class ViewLogisticsAddress extends RecyclerView.ViewHolder {
        public TextView emptyHint;
        public RelativeLayout addressLayout;
        public TextView nameView;
        public TextView mobileView;
        public TextView addressView;
        /**
         * Set true in the constructor, so bind shows the address block; the empty hint appears
         * only when it is false.
         */
        public boolean showAddress;

        public ViewLogisticsAddress(@NonNull View itemView) {
            super(itemView);
            showAddress = true;
            emptyHint = itemView.findViewById(R.id.notingAddress);
            addressLayout = itemView.findViewById(R.id.addressRelative);
            nameView = itemView.findViewById(R.id.name);
            mobileView = itemView.findViewById(R.id.mobile);
            addressView = itemView.findViewById(R.id.address);
        }

        public void bind(Context context, FNLogisticsBean.ContentDTO logistics) {
            if (showAddress) {
                emptyHint.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
                // With null logistics the block stays visible, but its text views keep whatever
                // they held before.
                if (logistics != null) {
                    nameView.setText(logistics.getName());
                    mobileView.setText(logistics.getMobile());
                    addressView.setText(logistics.getAddress());
                }
            } else {
                emptyHint.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 物流信息模块
     */
    public static class ViewLogisticsInfo extends RecyclerView.ViewHolder {
        public ImageView copyButton;
        public TextView orderNumberView;
        public RecyclerView recyclerView;
        public FNLogisticsInfoAdapter infoAdapter;
        public LinearLayout parentLayout;
        public TextView messageView;
        public View emptyLayout;
        public TextView emptyButton;
        public ImageView emptyIcon;

        public ViewLogisticsInfo(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            copyButton = itemView.findViewById(R.id.copyNumber);
            orderNumberView = itemView.findViewById(R.id.orderNumber);
            parentLayout = itemView.findViewById(R.id.parentLinear);
            emptyButton = itemView.findViewById(R.id.buttonEmpty);
            messageView = itemView.findViewById(R.id.textViewMessage);
            emptyIcon = itemView.findViewById(R.id.iv_empty);
            emptyLayout = itemView.findViewById(R.id.emptyView);
        }

        /**
         * Null content, a null event list, or an empty event list each lead to the empty state.
         * The empty layout's button is hidden in every case.
         */
        public void bind(Context context, FNLogisticsBean.ContentDTO logistics, String trackingNumber) {
            emptyButton.setVisibility(View.GONE);
            if (logistics == null || logistics.getData() == null || logistics.getData().size() <= 0) {
                parentLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.fn_logistics_empty_icon));
                messageView.setText(FNStringUtils.getStringById(R.string.fn_logistics_empty_str));
            } else {
                // The shown number comes from logistics.getNum(), which is also what the copy
                // button copies.
                orderNumberView.setText(logistics.getNum());
                parentLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                List<FNLogisticsBean.ContentDTO.DataDTO> dataList = logistics.getData();
                // A new layout manager and FNLogisticsInfoAdapter are created on every bind of
                // this row.
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                infoAdapter = new FNLogisticsInfoAdapter(context);
                recyclerView.setAdapter(infoAdapter);
                infoAdapter.setNewData(dataList);
                // The listener captures this bind's logistics; when the number is empty, the tap
                // does nothing.
                copyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppStringUtils.isEmpty(logistics.getNum())) {
                            IOUtil.copyToClipboard(context, logistics.getNum());
                            // The cast requires the adapter's context to be an Activity, or the
                            // tap throws ClassCastException.
                            ToastLayoutUtils.showToast((Activity) context, FNStringUtils.getStringById(R.string.fn_logistics_copy_success_tip));
                        }
                    }
                });
            }
        }
    }
}
