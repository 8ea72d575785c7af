/*
 * Binds each order in a list to a card row. The order's status decides which action buttons show
 * and what they say. Its product list decides between a horizontal strip of product items with a
 * count and total, or a vertical single-product list. Setup runs in a fixed order: status first,
 * then mode, then the audit state of the products, and each later step can override the earlier
 * ones. The action buttons decide what to do from their current text at tap time, so any later
 * setText also changes what they do; taps go to one OnBtnClickListener set from outside or open
 * FNOrderDetailsActivity.
 */
package com.mivavio.flowernine.mine.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.ScreenUtils;
import com.android.widget.utils.logger.KLog;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNIdUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.view.card.CornersShadowLayout;
import com.data.module.bean.mine.order.FNOrderBean;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.activity.order.FNOrderDetailsActivity;

import java.util.List;

public class FNOrderAdapter extends CommonBaseAdapter<FNOrderBean.ContentDTO.DataDTO> {

    /**
     * Set by the caller and read only in convert. When it is 10 the status label is shown and
     * status-3 orders also show the cancel-status bar; any other value hides the status label.
     */
    public int mode;

    public FNOrderAdapter(Context context,int mode) {
        super(context, null, false);
        this.mode = mode;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_order_item;
    }

    @Override
    public void convert(ViewHolder holder, final FNOrderBean.ContentDTO.DataDTO order, int position) {

        // The three action buttons and the two summary rows are final because the click listeners
        // below read them when tapped.
        FrameLayout parentShadow = (CornersShadowLayout) holder.getView(R.id.parentShadow);
        final RoundTextView logisticsPay = holder.getView(R.id.logisticsPay);
        final RoundTextView cancledOrder = holder.getView(R.id.cancledOrder);
        TextView consumptionOrder = (RoundTextView) holder.getView(R.id.consumptionOrder);
        RelativeLayout orderNumberParent = holder.getView(R.id.orderNumberParent);
        RelativeLayout cancleStatusParent = holder.getView(R.id.cancleStatusParent);
        RecyclerView mRecyclerView = holder.getView(R.id.recycler_view);
        TextView statusText = holder.getView(R.id.statusText); //订单状态 待支付，已支付，
        TextView cancleStatusText = holder.getView(R.id.cancleStatusText);
        TextView orderNumber = holder.getView(R.id.orderNumber);
        final TextView shopCountTitle = holder.getView(R.id.shopCountTitle);
        final TextView shopTotal = holder.getView(R.id.shopTotal);
        final TextView muitiplePriceTotal = holder.getView(R.id.muitiplePriceTotal);
        final TextView muitipleCount = holder.getView(R.id.muitipleCount);
        final RelativeLayout shopRelative = holder.getView(R.id.shopRelative);
        final RelativeLayout muitipleRelative = holder.getView(R.id.muitipleRelative);

        //动态设置ShadowLayout的布局参数
        int margin = ScreenUtils.dp2px(mContext,10f);
        // Side margins are 10dp, and only the first row (position 0) also gets a 10dp top margin;
        // later rows get no top margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin,position==0?margin:0,margin,0);
        parentShadow.setLayoutParams(layoutParams);

        // Status 0 makes the pay button dark with white text and gives it the pay string, and
        // gives the left button the cancel string, so the handlers below route taps to onPay and
        // onCancelOrder.
        if(order.getStatus().intValue() == 0){
            orderNumber.setVisibility(View.GONE);
            cancledOrder.setVisibility(View.VISIBLE);
            cancledOrder.setText(FNStringUtils.getStringById(R.string.fn_order_cancel_str));
            logisticsPay.setVisibility(View.VISIBLE);
            orderNumberParent.setVisibility(View.VISIBLE);
            cancleStatusParent.setVisibility(View.GONE);
            logisticsPay.setBackgroundColor(ContextCompat.getColor(mContext,R.color.fn_color_111111));
            logisticsPay.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            logisticsPay.setText(FNStringUtils.getStringById(R.string.fn_order_adapter_pay_str));
            consumptionOrder.setVisibility(View.GONE);
        } else if(order.getStatus().intValue() == 1){
            orderNumber.setVisibility(View.GONE);
            cancleStatusParent.setVisibility(View.GONE);
            cancledOrder.setVisibility(View.VISIBLE);
            cancledOrder.setText(FNStringUtils.getStringById(R.string.fn_order_submit_order_str));
            orderNumberParent.setVisibility(View.VISIBLE);
            logisticsPay.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            logisticsPay.setTextColor(ContextCompat.getColor(mContext,R.color.fn_color_111111));
            logisticsPay.setText(FNStringUtils.getStringById(R.string.fn_order_adapter_view_logistics_str));
            logisticsPay.setVisibility(View.VISIBLE);
            consumptionOrder.setVisibility(View.GONE);
        }  else if(order.getStatus().intValue() == 2){
            orderNumberParent.setVisibility(View.VISIBLE);
            cancleStatusParent.setVisibility(View.GONE);
            orderNumber.setVisibility(View.GONE);
            cancledOrder.setVisibility(View.GONE);
            logisticsPay.setVisibility(View.GONE);
            consumptionOrder.setVisibility(View.VISIBLE);
        } else if(order.getStatus().intValue() == 3){
            orderNumberParent.setVisibility(View.GONE);
            cancleStatusParent.setVisibility(View.GONE);
            cancledOrder.setVisibility(View.GONE);
            logisticsPay.setVisibility(View.GONE);
            consumptionOrder.setVisibility(View.GONE);
        }
        // The status text is computed once and always written to the cancel-status label, but it
        // goes to statusText only while the button bar is visible.
        final String stateStr = FNIdUtils.getStatusText(order.getStatus());
        if(orderNumberParent.getVisibility() == View.VISIBLE){
            statusText.setText(stateStr);
        }
        cancleStatusText.setText(stateStr);


        // Consume taps pass only the order id.
        consumptionOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onConsumeOrder(order.getId());
                }
            }
        });
        // Captured once and shared by the button handler and the product-list setup below; it may
        // be null or empty.
        final List<FNOrderBean.ContentDTO.DataDTO.PersonalsuccessDTO> personals = order.getPersonalsuccess();
        logisticsPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen by comparing the button's text at tap time with the same
                // string resources set above. Text written later by the audit-failed override
                // therefore selects the re-upload branch.
                if(TextUtils.equals(logisticsPay.getText().toString(),FNStringUtils.getStringById(R.string.fn_order_adapter_view_logistics_str))){ //查看物流
                    if(listener != null){
                        // Sends the first product's image URL, or an empty string when there are
                        // no products.
                        listener.onViewLogistics(order.getId(),personals != null && personals.size()>0 ? personals.get(0).getImageUrl() : "");
                    }
                } else if(TextUtils.equals(logisticsPay.getText().toString(),FNStringUtils.getStringById(R.string.fn_order_adapter_pay_str))){ //支付
                    if(listener != null){
                        // The order id goes out as a String here, while the other callbacks take
                        // it as an int.
                        listener.onPay(String.valueOf(order.getId()),order.getSummoney(),order.getGoodsNum(),order.getShouldJifen());
                    }
                } else if(TextUtils.equals(logisticsPay.getText().toString(),FNStringUtils.getStringById(R.string.fn_order_adapter_again_upload_graffit))){ //重新上传
                    // Nothing in this branch runs without a listener, including the detail-page
                    // launch for multi-product orders.
                    if(listener != null){

                        // With two or more products the detail page opens. With exactly one,
                        // re-upload is requested only if that product's audit status is 2, passing
                        // the product's id rather than the order's.
                        if(personals != null && personals.size()>1){
                            FNOrderDetailsActivity.launch(mContext,order);
                        } else if(personals != null && personals.size()>0){
                            //只有一个产品
                            if(personals.get(0).getGraffitiAuditStatus() == 2){
                                listener.onReUploadGraffiti(personals.get(0).getId());
                            }
                        }
                    }

                } else {
                    KLog.log("失败");
                }
            }
        });

        // This runs after the status branches, so for status 3 it reopens the cancel-status bar
        // those branches hid.
        if(mode == 10){
            statusText.setVisibility(View.VISIBLE);
            if(order.getStatus()==3){
                cancleStatusParent.setVisibility(View.VISIBLE);
            }
        } else {
            statusText.setVisibility(View.GONE);
        }


        // Filled with the formatted order number only if the view is visible at this point.
        if(orderNumber.getVisibility()==View.VISIBLE){
            orderNumber.setText(FNStringUtils.getFormattedString(R.string.fn_order_number_str,order.getOrderNumber()));
        }


        // Uses the same text-matching dispatch as the pay button: the submit label goes to
        // onSubmitOrder, and any other label, including the cancel label set for status 0, goes to
        // onCancelOrder.
        cancledOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.equals(cancledOrder.getText().toString(),FNStringUtils.getStringById(R.string.fn_order_submit_order_str))){
                    if(listener != null){
                        listener.onSubmitOrder(order.getId());
                    }
                } else {
                    if(listener != null){
                        listener.onCancelOrder(order.getId());
                    }
                }
            }
        });
        // An order with no products leaves the product area untouched; otherwise one product or
        // several pick different layouts and item adapters.
        if(personals != null && personals.size()>0){
            // For several products, both summary rows show, titled with the first product's name,
            // the goods count and the order total, above a horizontal strip of product items.
            if(personals.size()>1){
                shopRelative.setVisibility(View.VISIBLE);
                muitipleRelative.setVisibility(View.VISIBLE);
                shopCountTitle.setText(personals.get(0).getName());
                muitipleCount.setText(FNStringUtils.getFormattedString(R.string.fn_pay_mode_mony_count_str,order.getGoodsNum()));
                muitiplePriceTotal.setText(FNStringUtils.getFormattedString(R.string.fn_money_str,order.getSummoney()));
                // A new layout manager and item adapter are created on every bind, so nothing from
                // the previous row's list is carried over.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                FNOrderMultipleItemAdapter itemAdapter = new FNOrderMultipleItemAdapter(mContext);
                mRecyclerView.setAdapter(itemAdapter);
                itemAdapter.setNewData(personals);

                // If any product failed audit, this overrides the status-based setup. Only the
                // white re-upload button and its bar remain, and the new button text routes taps
                // to the re-upload branch of the handler above.
                if(hasGraffitiAuditFailed(personals)){
                    logisticsPay.setVisibility(View.VISIBLE);
                    orderNumber.setVisibility(View.GONE);
                    cancleStatusParent.setVisibility(View.GONE);
                    cancledOrder.setVisibility(View.GONE);
                    consumptionOrder.setVisibility(View.GONE);
                    orderNumberParent.setVisibility(View.VISIBLE);
                    logisticsPay.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                    logisticsPay.setTextColor(ContextCompat.getColor(mContext,R.color.fn_color_111111));
                    logisticsPay.setText(FNStringUtils.getStringById(R.string.fn_order_adapter_again_upload_graffit));
                }
                itemAdapter.setOnItemClickListener(new OnItemClickListener<FNOrderBean.ContentDTO.DataDTO.PersonalsuccessDTO>() {
                    @Override
                    public void onItemClick(ViewHolder holder, FNOrderBean.ContentDTO.DataDTO.PersonalsuccessDTO data, int position) {
                        // Item taps act only when isValidClick() returns true; products whose
                        // audit status is not 2 open the order's detail page instead.
                        if(FNCheckClickUtils.isValidClick()){
                            // This checks the tapped product's audit status and re-uploads by
                            // that product's id.
                            if(data.getGraffitiAuditStatus() == 2){
                                if(listener != null){
                                    listener.onReUploadGraffiti(data.getId());
                                }
                            } else {
                                FNOrderDetailsActivity.launch(mContext,order);
                            }
                        }

                    }
                });
                muitipleRelative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 去订单详情页面
                        if(FNCheckClickUtils.isValidClick()){
                            FNOrderDetailsActivity.launch(mContext,order);
                        }
                    }
                });
            } else {
                // For a single product, the summary rows are hidden and a vertical list is used;
                // the item adapter gets the whole order before its product list.
                shopRelative.setVisibility(View.GONE);
                muitipleRelative.setVisibility(View.GONE);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                FNOrderItemAdapter itemAdapter = new FNOrderItemAdapter(mContext);
                mRecyclerView.setAdapter(itemAdapter);
                itemAdapter.setData(order);
                itemAdapter.setNewData(personals);

                // Same override as the multi-product case; with one product, the re-upload branch
                // of the button handler sends that product's id directly.
                if(hasGraffitiAuditFailed(personals)){
                    logisticsPay.setVisibility(View.VISIBLE);
                    orderNumber.setVisibility(View.GONE);
                    cancleStatusParent.setVisibility(View.GONE);
                    cancledOrder.setVisibility(View.GONE);
                    consumptionOrder.setVisibility(View.GONE);
                    orderNumberParent.setVisibility(View.VISIBLE);
                    logisticsPay.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                    logisticsPay.setTextColor(ContextCompat.getColor(mContext,R.color.fn_color_111111));
                    logisticsPay.setText(FNStringUtils.getStringById(R.string.fn_order_adapter_again_upload_graffit));
                }

                itemAdapter.setOnItemClickListener(new OnItemClickListener<FNOrderBean.ContentDTO.DataDTO.PersonalsuccessDTO>() {
                    @Override
                    public void onItemClick(ViewHolder holder, FNOrderBean.ContentDTO.DataDTO.PersonalsuccessDTO data, int position) {
                        //  去订单详情页面
                        if(FNCheckClickUtils.isValidClick()){
                            FNOrderDetailsActivity.launch(mContext,order);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns true at the first product whose audit status is 2, and false for a null or empty
     * list; for example, statuses 1, 2, 0 stop at the second item with true. convert uses it to
     * decide whether the re-upload button replaces the status buttons.
     */
    public final boolean hasGraffitiAuditFailed(List<FNOrderBean.ContentDTO.DataDTO.PersonalsuccessDTO> personals){
        if(personals !=  null && personals.size()>0){
            for (FNOrderBean.ContentDTO.DataDTO.PersonalsuccessDTO  personalsuccessDTO: personals) {
                if(personalsuccessDTO.getGraffitiAuditStatus() == 2){
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Null until setListener is called. Every handler checks for null before calling it, so taps
     * are ignored without a listener.
     */
    public OnBtnClickListener listener ;


    public void setListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the row actions. The ids are order ids, except for onReUploadGraffiti, which
     * receives a product id.
     */
    public interface OnBtnClickListener{
        void onReUploadGraffiti(int goodId); // 重先上传
        void onPay(String orderId,String money,int goodsNum,int shouldJifen); //立即支付
        void onCancelOrder(int orderId); //取消订单
        void onSubmitOrder(int orderId); //提交订单
        void onViewLogistics(int orderId, String imageUrl); //查看物流
        void onConsumeOrder(int orderId); //马上消费
    }
}
