/*
 * Drives the confirm-order screen as a fixed list of three rows: the delivery address, a
 * horizontal strip of gift items, and the ordered goods shown in a nested FNConfirmListAdapter.
 * Each setter replaces its piece of data and calls notifyDataSetChanged. onBindViewHolder then
 * hands the current data to the matching holder class, which chooses between filled and empty
 * views. Gift taps travel from FNShopJune1ZengAdapter through ViewJune1Zeng's listener to the
 * zengClickListener set on this adapter.
 */
package com.mivavio.flowernine.mine.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.bean.FNShopBagEntity;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.view.card.CornersShadowLayout;
import com.data.module.bean.mine.address.FNAddressListBean;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.activity.address.FNAddressActivity;
import com.mivavio.flowernine.shopbag.adapter.FNShopJune1ZengAdapter;
import com.mivavio.flowernine.widget.dialog.bean.FNJune1Entity;

import java.util.List;

/**
 * @folio: 确认订单RecyclerView适配器
 */
public class FNConfirmOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null means there is no address yet; row 0 then shows the empty hint, and the picker is
     * opened with -1.
     */
    public FNAddressListBean.ContentDTO.DataDTO address;
    public List<FNShopBagEntity> shopBagList;
    public List<FNJune1Entity> june1Entities;
    public boolean june1ZengVisible;
    /**
     * Passed on only when the nested goods adapter is first created, as ViewOrderList.bind shows.
     */
    public int orderType;
    public Context context;
    /**
     * May be null. It is read when a gift is tapped, so setting it after binding still takes
     * effect.
     */
    public FNShopJune1ZengAdapter.OnViewClickListener zengClickListener;

    public FNConfirmOrderAdapter(Context mContext) {
        context = mContext;
    }

    public void setAddress(FNAddressListBean.ContentDTO.DataDTO address) {
        this.address = address;
        notifyDataSetChanged();
    }

    /**
     * Both the list and orderType are replaced, but orderType only reaches a nested adapter that
     * has not been created yet.
     */
    public void setShopBagData(List<FNShopBagEntity> shopBagList, int orderType) {
        this.shopBagList = shopBagList;
        this.orderType = orderType;
        notifyDataSetChanged();
    }

    public void setJune1Zeng(boolean zengVisible, List<FNJune1Entity> entities) {
        this.june1ZengVisible = zengVisible;
        this.june1Entities = entities;
        notifyDataSetChanged();
    }

    public void setZengClickListener(FNShopJune1ZengAdapter.OnViewClickListener zengClickListener) {
        this.zengClickListener = zengClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewLogisticsAddress) {
            ViewLogisticsAddress viewLogisticsAddress = (ViewLogisticsAddress) holder;
            viewLogisticsAddress.bind(context, address);
        } else if (holder instanceof ViewOrderList) {
            ViewOrderList viewOrderList = (ViewOrderList) holder;
            viewOrderList.bind(context, shopBagList, orderType);
        } else if (holder instanceof ViewJune1Zeng) {
            ViewJune1Zeng viewJune1Zeng = (ViewJune1Zeng) holder;
            viewJune1Zeng.bind(context, june1ZengVisible, june1Entities);
            // A new bridge is installed on each bind, replacing any earlier one on a reused
            // holder.
            viewJune1Zeng.setClickListener(new ViewJune1Zeng.OnViewClickListener() {
                @Override
                public void onZengClick() {
                    if (zengClickListener != null) {
                        zengClickListener.onItemClick();
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1 and 2 inflate the same nested-list layout and differ only in holder class.
        // getItemViewType produces only 0 to 2, so the null return is not reached through it.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_adapter_logistics_address_layout, parent, false);
            return new ViewLogisticsAddress(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_parent_recyclerview, parent, false);
            return new ViewJune1Zeng(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_parent_recyclerview, parent, false);
            return new ViewOrderList(view);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The row count does not depend on the data; missing or empty data is handled inside each
        // holder's bind.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to the address, 1 to the gifts, and 2 or anything higher to the goods
        // list.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * 物流地址模块
     */
    public static class ViewLogisticsAddress extends RecyclerView.ViewHolder {
        public ImageView arrow;
        public CornersShadowLayout addressParent;
        public RelativeLayout addressLayout;
        public TextView emptyHint;
        public TextView nameView;
        public TextView mobileView;
        public TextView addressView;

        public ViewLogisticsAddress(@NonNull View itemView) {
            super(itemView);
            arrow = itemView.findViewById(R.id.arrow);
            addressParent = itemView.findViewById(R.id.addressParent);
            addressLayout = itemView.findViewById(R.id.addressRelative);
            emptyHint = itemView.findViewById(R.id.notingAddress);
            nameView = itemView.findViewById(R.id.name);
            mobileView = itemView.findViewById(R.id.mobile);
            addressView = itemView.findViewById(R.id.address);
        }

        /**
         * Shows the address block and hides the empty hint, or the reverse.
         */
        public final void setAddressVisible(boolean visible) {
            if (visible) {
                addressLayout.setVisibility(View.VISIBLE);
                emptyHint.setVisibility(View.GONE);
            } else {
                addressLayout.setVisibility(View.GONE);
                emptyHint.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The tap listener captures this bind's address, so after setAddress and a rebind the
         * picker receives the new id.
         */
        public void bind(Context context, FNAddressListBean.ContentDTO.DataDTO address) {
            arrow.setVisibility(View.VISIBLE);
            addressParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FNCheckClickUtils.isValidClick()) {
                        // getId() is a boxed number unboxed with intValue(); with no address the
                        // picker is started with -1.
                        FNAddressActivity.start(context, address != null ? address.getId().intValue() : -1);
                    }
                }
            });
            setAddressVisible(address != null);
            if (address != null) {
                nameView.setText(address.getXingming());
                mobileView.setText(address.getMobile());
                // The four parts from getSheng, getShi, getQu and getAddress are joined in that
                // order with no separator.
                addressView.setText(address.getSheng() + address.getShi() + address.getQu() + address.getAddress());
            }
        }
    }

    /**
     * 订单内容模块
     */
    public static class ViewOrderList extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public FNConfirmListAdapter confirmAdapter;

        public ViewOrderList(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }

        /**
         * A null or empty list skips the whole bind, leaving whatever the nested list showed
         * before.
         */
        public void bind(Context context, List<FNShopBagEntity> shopBagList, int orderType) {
            if (shopBagList != null && shopBagList.size() > 0) {
                // The nested adapter and its vertical layout manager are created once per holder.
                // orderType is read only then, and later binds pass just the list through
                // setNewData.
                if (confirmAdapter == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    confirmAdapter = new FNConfirmListAdapter(context, shopBagList, orderType);
                    recyclerView.setAdapter(confirmAdapter);
                }
                confirmAdapter.setNewData(shopBagList);
            }
        }
    }

    /**
     * 满赠模块
     */
    public static class ViewJune1Zeng extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public FNShopJune1ZengAdapter zengAdapter;
        public OnViewClickListener clickListener;

        public ViewJune1Zeng(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }

        /**
         * When hidden, only the nested list's visibility changes; the gift adapter and its items
         * stay as they were.
         */
        public void bind(Context context, boolean june1ZengVisible, List<FNJune1Entity> entities) {
            if (june1ZengVisible) {
                recyclerView.setVisibility(View.VISIBLE);
                // Created once per holder with a horizontal layout manager and reused on later
                // binds.
                if (zengAdapter == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    zengAdapter = new FNShopJune1ZengAdapter(context);
                    recyclerView.setAdapter(zengAdapter);
                }
                zengAdapter.setItems(entities);
                // Relays an item tap to clickListener, which is read at tap time; this relay is
                // replaced on each bind.
                zengAdapter.setListener(new FNShopJune1ZengAdapter.OnViewClickListener() {
                    @Override
                    public void onItemClick() {
                        if (clickListener != null) {
                            clickListener.onZengClick();
                        }
                    }
                });
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }

        public void setClickListener(OnViewClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /**
         * Callback from this holder to FNConfirmOrderAdapter, which forwards it to
         * zengClickListener.
         */
        public interface OnViewClickListener {
            void onZengClick();
        }
    }

    public interface OnViewClickListener {

    }
}
