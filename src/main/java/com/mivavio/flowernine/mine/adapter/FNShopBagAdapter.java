/*
 * Drives a shopping-bag list: it binds each cart row's picture, name, spec, price or points,
 * quantity stepper, selection box and activity badge, and keeps a running total of the selected
 * rows. Rows live in bagEntities, which replaceData and appendData fill. Each selection or
 * quantity change calls computePrice and posts the resulting FNPriceAndCountEvent on the default
 * EventBus, while postCheckAll posts an FNShopMessageEvent saying whether every row is selected.
 * Quantity edits are sent with ResponseManager.updateCartNumber first, and a row's count and the
 * totals change only in that call's success callback.
 */
package com.mivavio.flowernine.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundImageView;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ScreenUtils;
import com.android.widget.view.toast.ToastLayoutUtils;
import com.common.module.bean.FNShopBagEntity;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNIdUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.eventbus.FNPriceAndCountEvent;
import com.common.module.util.eventbus.FNShopMessageEvent;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.FNShopCountView;
import com.common.module.view.card.CornersShadowLayout;
import com.common.module.view.dialog.FNShopUpdataDialog;
import com.data.module.ResponseManager;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.activity.FNPictureActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are bound by convert using the layout from getItemLayoutId; mContext must be an Activity
 * because the preview and toast calls cast it.
 */
public class FNShopBagAdapter extends CommonBaseAdapter<FNShopBagEntity> {
    // Quantity being sent to the server; shared by the plus, reduce and edit actions
    public int quantity = 0;
    /**
     * Optional; when it is null, taps on a row's spec text do nothing.
     */
    public OnClickListener clickListener;

    public interface OnClickListener {
        /**
         * Receives the cart entry id and its current spec string when a row's spec text is tapped.
         */
        void onSpecClick(int cartId, String spec);
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Starts with no rows; data arrives later through replaceData or appendData.
     */
    public FNShopBagAdapter(Context context) {
        super(context, null, false);
    }

    public Map<String, Boolean> checkedStates = new HashMap<>();
    /**
     * Rows in display order; selection, totals and the all-checked test all read this list.
     */
    public List<FNShopBagEntity> bagEntities = new ArrayList<>();
    /**
     * Selected rows from the latest computePrice call; it is rebuilt on each call and handed to
     * the returned event.
     */
    public List<FNShopBagEntity> totalBagEntities = new ArrayList<>();


    //设置全选
    public void setAllChecked(boolean allChecked) {
        // Marks every row selected or unselected, then posts the recomputed totals before
        // redrawing.
        for (int i = 0; i < bagEntities.size(); i++) {
            FNShopBagEntity bagEntity = bagEntities.get(i);
            bagEntity.setSelected(allChecked);
        }
        FNPriceAndCountEvent event = computePrice();
        EventBus.getDefault().post(event);
        notifyDataSetChanged();
    }

    /**
     * Only posts the flag in an FNShopMessageEvent; it does not change any row's selection itself.
     */
    public final void postCheckAll(boolean isAllChecked) {
        FNShopMessageEvent event = new FNShopMessageEvent();
        event.setAllChecked(isAllChecked);
        EventBus.getDefault().post(event);
    }

    //计算价格和数量
    public final FNPriceAndCountEvent computePrice() {
        double price = 0;
        int count = 0;
        int integral = 0;
        // Cleared first so repeated calls don't pile up rows from earlier totals.
        totalBagEntities.clear();
        for (int i = 0; i < bagEntities.size(); i++) {
            FNShopBagEntity entity = bagEntities.get(i);
            if (!entity.isSelected()) {
                continue;
            }
            if (entity.getGoodsType() == 2) {
                integral = entity.getCount() * entity.getIntegral() + integral;
            }

            if (entity.getGoodsType() != 2) {
                price = entity.getPrice() * entity.getCount() + price;
            }


            count = entity.getCount() + count;
            totalBagEntities.add(bagEntities.get(i));
        }
        FNPriceAndCountEvent event = new FNPriceAndCountEvent();
        event.setPrice(price);
        event.setCount(count);
        event.setIntegralCount(integral);
        event.setItems(totalBagEntities);
        return event;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_shop_bag_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, FNShopBagEntity bagEntity, int position) {
        CornersShadowLayout parentCorners = holder.getView(R.id.parentCorners);
        FNShopCountView countView = holder.getView(R.id.countView);
        RoundImageView image = holder.getView(R.id.image);
        RelativeLayout actRelative = holder.getView(R.id.actRelative);
        TextView actText = holder.getView(R.id.actText);
        TextView housekeeperView = holder.getView(R.id.housekeeper);
        // Each card is fixed at 120dp tall with 5dp side and bottom margins; only the first row
        // also gets a 5dp top margin, so the gaps between cards are not doubled.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(mContext, 120));
        int i = ScreenUtils.dp2px(mContext, 5);
        if (position == 0) {
            layoutParams.setMargins(i, i, i, i);
        } else {
            layoutParams.setMargins(i, 0, i, i);
        }
        parentCorners.setLayoutParams(layoutParams);
        CheckBox checkBox = holder.getView(R.id.checkbox);
        // A click listener is used rather than a change listener, so this setChecked during
        // rebinding does not run the selection logic below.
        checkBox.setChecked(bagEntity.isSelected());
        
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // By the time onClick runs the box has already toggled, so isChecked gives the new
                // state.
                bagEntity.setSelected(checkBox.isChecked());
                FNPriceAndCountEvent event = computePrice();
                EventBus.getDefault().post(event);
                // Checking a row reports all-checked only once every row is selected; unchecking
                // any row always reports false.
                if (checkBox.isChecked()) {
                    if (isAllChecked()) {
                        postCheckAll(true);
                    }
                } else {
                    postCheckAll(false);
                }
                notifyDataSetChanged();
            }
        });
        countView.setPlusLinsener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared quantity field is reloaded from this row each time because the other
                // rows' steppers also write it.
                quantity = bagEntity.getCount();
                // Upper bound: at 999 a plus tap is ignored and nothing is sent.
                if (quantity < 999) {
                    quantity++;
                    // Copied into a final local so the callback applies the count that was
                    // requested, even if another click changes quantity before the reply.
                    final int newCount = quantity;
                    ResponseManager.updateCartNumber(mContext, bagEntity.getId(), newCount, new ResponseManager.OnUpdataCarListener() {
                        @Override
                        public void onSuccess() {
                            // The row's count and label change only in onSuccess, after the server
                            // call reports success.
                            bagEntity.setCount(newCount);
                            countView.setNumber(newCount + "");
                            // Unselected rows are left out of the totals, so a recompute is needed
                            // only when this row is selected.
                            if (checkBox.isChecked()) {
                                FNPriceAndCountEvent event = computePrice();
                                EventBus.getDefault().post(event);
                            }
                        }
                    });
                }
            }
        });
        countView.setReduceLinsener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity = bagEntity.getCount();
                // Lower bound: at 1 a reduce tap is ignored, so the stepper never sends zero.
                if (quantity > 1) {
                    quantity--;
                    final int newCount = quantity;
                    ResponseManager.updateCartNumber(mContext, bagEntity.getId(), newCount, new ResponseManager.OnUpdataCarListener() {
                        @Override
                        public void onSuccess() {
                            bagEntity.setCount(newCount);
                            countView.setNumber(newCount + "");
                            if (checkBox.isChecked()) {
                                FNPriceAndCountEvent event = computePrice();
                                EventBus.getDefault().post(event);
                            }
                        }
                    });
                }
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeds only when FNCheckClickUtils.isValidClick allows this tap.
                if (FNCheckClickUtils.isValidClick()) {
                    // Preview order is main image, background image, then each part's image. Empty
                    // URLs are skipped for the first two, while part URLs are added as they are.
                    // The preview opens at index 0, and only if the list is not empty.
                    List<LocalMedia> localMediaList = new ArrayList<>();
                    if (!AppStringUtils.isEmpty(bagEntity.getImageUrl())) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(bagEntity.getImageUrl());
                        localMediaList.add(localMedia);
                    }
                    if (!AppStringUtils.isEmpty(bagEntity.getBgImageUrl())) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(bagEntity.getBgImageUrl());
                        localMediaList.add(localMedia);
                    }
                    List<FNShopBagEntity.PartsListDTO> partsList = bagEntity.getPartsList();
                    if (partsList != null && partsList.size() > 0) {
                        for (FNShopBagEntity.PartsListDTO partsListDTO : partsList) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(partsListDTO.getImageUrl());
                            localMediaList.add(localMedia);
                        }
                    }
                    if (localMediaList.size() > 0) {
                        FNPictureActivity.startPreview((Activity) mContext, localMediaList, 0);
                    }
                }
            }
        });

        countView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FNCheckClickUtils.isValidClick()) {
                    FNShopUpdataDialog updataDialog = new FNShopUpdataDialog(mContext);
                    updataDialog.show();
                    // Prefills the dialog with the row's current count.
                    updataDialog.setEditText(String.valueOf(bagEntity.getCount()));
                    updataDialog.setConfirmAction(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FNCheckClickUtils.isValidClick()) {
                                // Accepts 1 through 999 (quantity < 1000). Any other number keeps
                                // the dialog open and shows a toast.
                                quantity = Integer.parseInt(updataDialog.getNumber());
                                if (quantity > 0 && quantity < 1000) {
                                    updataDialog.dismiss();
                                    final int newCount = quantity;
                                    ResponseManager.updateCartNumber(mContext, bagEntity.getId(), newCount, new ResponseManager.OnUpdataCarListener() {
                                        @Override
                                        public void onSuccess() {
                                            bagEntity.setCount(newCount);
                                            countView.setNumber(newCount + "");
                                            if (checkBox.isChecked()) {
                                                FNPriceAndCountEvent event = computePrice();
                                                EventBus.getDefault().post(event);
                                            }
                                        }
                                    });
                                } else {
                                    ToastLayoutUtils.showToast((Activity) mContext, "数量范围在1-1000内");
                                }
                            }
                        }
                    });
                }
            }
        });

        // Clamps an out-of-range count into 1..999 on the in-memory entity before it is shown;
        // this change is not sent to the server. For example, 1200 shows as 999 and 0 shows as 1.
        if (bagEntity.getCount() > 999) {
            bagEntity.setCount(999);
        } else if (bagEntity.getCount() <= 0) {
            bagEntity.setCount(1);
        }
        // Visibility is set in both branches here and below because a recycled view keeps the
        // previous row's state.
        housekeeperView.setVisibility(bagEntity.getHousekeeper() == 1 ? View.VISIBLE : View.GONE);
        GlideUtils.loadImage(mContext, image, bagEntity.getImageUrl());
        countView.setNumber(String.valueOf(bagEntity.getCount()));
        holder.setText(R.id.title, bagEntity.getName());
        // Goods type 2 is priced in points, the same split computePrice uses.
        if (bagEntity.getGoodsType() == 2) {
            holder.setText(R.id.price, FNStringUtils.getFormattedString(R.string.fn_integral_str, bagEntity.getIntegral()));
        } else {
            holder.setText(R.id.price, FNStringUtils.getFormattedString(R.string.fn_money_str, FNUtils.formatPrice(bagEntity.getPrice())));
        }


        TextView sizeView = holder.getView(R.id.size);
        sizeView.setText(bagEntity.getSpec());
        sizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Passes the cart entry id rather than the position, so the receiver does not
                    // depend on list order.
                    clickListener.onSpecClick(bagEntity.getId(), bagEntity.getSpec());
                }
            }
        });

        TextView maskView = holder.getView(R.id.maskText);
        // The parts label appears only when parts exist, and its tap previews just the part
        // images, unlike the main image tap.
        if (bagEntity.getPartsList() != null && bagEntity.getPartsList().size() > 0) {
            maskView.setVisibility(View.VISIBLE);
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<LocalMedia> localMediaList = new ArrayList<>();

                    List<FNShopBagEntity.PartsListDTO> partsList = bagEntity.getPartsList();
                    for (FNShopBagEntity.PartsListDTO partsListDTO : partsList) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(partsListDTO.getImageUrl());
                        localMediaList.add(localMedia);
                    }

                    if (localMediaList.size() > 0) {
                        FNPictureActivity.startPreview((Activity) mContext, localMediaList, 0);
                    }
                }
            });
        } else {
            maskView.setVisibility(View.GONE);
        }

        // getStatus must be non-null here. A graffiti status shows one badge, either customized
        // status shares the other badge, and any other status hides it.
        if (bagEntity.getStatus().equals(FNIdUtils.GRAFFITI_ACT_ID)) {
            actRelative.setVisibility(View.VISIBLE);
            actRelative.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.fn_act_graffiti_icon));
            actText.setText(FNStringUtils.getStringById(R.string.fn_act_graffiti_str));
        } else if (bagEntity.getStatus().equals(FNIdUtils.CUSTOMIZED_ACT_ID) || bagEntity.getStatus().equals(FNIdUtils.PERSONAL_CUSTOMIZED_ACT_ID)) {
            actRelative.setVisibility(View.VISIBLE);
            actRelative.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.fn_act_customized_icon));
            actText.setText(FNStringUtils.getStringById(R.string.fn_act_customized_str));
        } else {
            actRelative.setVisibility(View.GONE);
        }

    }

    /**
     * Returns true for an empty list, since no row is unselected.
     */
    public final boolean isAllChecked() {
        for (int i = 0; i < bagEntities.size(); i++) {
            if (!bagEntities.get(i).isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null list keeps the current rows but still reposts the all-checked flag and the totals,
     * then redraws.
     */
    public void replaceData(List<FNShopBagEntity> items) {
        if (items != null) {
            bagEntities.clear();
            bagEntities.addAll(items);
        }

        // The all-checked state is posted before the totals on every replace.
        if (isAllChecked()) {
            postCheckAll(true);
        } else {
            postCheckAll(false);
        }
        FNPriceAndCountEvent event = computePrice();
        EventBus.getDefault().post(event);
        notifyDataSetChanged();
    }

    /**
     * New rows go to the end; a null list changes nothing and posts nothing.
     */
    public void appendData(List<FNShopBagEntity> members) {
        if (members != null) {
            bagEntities.addAll(bagEntities.size(), members);
            if (isAllChecked()) {
                postCheckAll(true);
            } else {
                postCheckAll(false);
            }

            FNPriceAndCountEvent event = computePrice();
            EventBus.getDefault().post(event);
            notifyDataSetChanged();
        }
    }

}
