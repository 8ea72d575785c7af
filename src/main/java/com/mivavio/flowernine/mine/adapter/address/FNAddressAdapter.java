/*
 * Binds each address entry into a card row and forwards user actions to one OnBtnClickListener.
 * Each bind sets the card's margins and picks the label text, label colour and icon from the
 * entry's default flag. It also fills in the name, phone and combined address, then attaches click
 * handlers for set-default, arrow and delete. The handlers read the listener field only when a
 * click happens, so a listener set after binding still works, and with no listener set the clicks
 * do nothing.
 */
package com.mivavio.flowernine.mine.adapter.address;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.view.card.CornersShadowLayout;
import com.data.module.bean.mine.address.FNAddressListBean;
import com.mivavio.flowernine.R;

public class FNAddressAdapter extends CommonBaseAdapter<FNAddressListBean.ContentDTO.DataDTO> {
    public FNAddressAdapter(Context context) {
        super(context, null, false);
    }


    @Override
    public void convert(ViewHolder holder, FNAddressListBean.ContentDTO.DataDTO item, int position) {
        CornersShadowLayout cornersShadowLayout = (CornersShadowLayout) holder.getView(R.id.parentShadow);
        TextView deleteTxt= ((TextView) holder.getView(R.id.deleteAddress));
        TextView defaultTxt=  ((TextView) holder.getView(R.id.defaultAddress));
        ImageView darkLogo=  ((ImageView) holder.getView(R.id.darkLogo));

        // A new LayoutParams replaces the card's params on every bind, and the top margin is
        // written in both cases because row views are reused. For example, position 0 gets a 5dp
        // top margin and position 3 gets 0.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int value = ScreenUtils.dp2px(mContext, 5);
        // Only the first item gets a top margin
        layoutParams.setMargins(value, position==0?value:0, value, 0);
        cornersShadowLayout.setLayoutParams(layoutParams);

        // Only the value 1 counts as the default; any other value shows the set-as-default label
        // in the darker colour with the dark icon.
        if (item.getDefaultX()==1){
            defaultTxt.setText(FNStringUtils.getStringById(R.string.fn_address_current_default_str));
            defaultTxt.setTextColor(ContextCompat.getColor(mContext, R.color.fn_color_999999));
            darkLogo.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.fn_icon_position_logo));


        }else {
            defaultTxt.setText(FNStringUtils.getStringById(R.string.fn_address_setting_default_str));
            defaultTxt.setTextColor(ContextCompat.getColor(mContext, R.color.fn_color_ff111111));
            darkLogo.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.fn_icon_position_dark_logo));

        }

        defaultTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The handler checks the label's current text instead of the item, so the callback
                // fires only for rows bound in the non-default branch; tapping the current
                // default's label does nothing.
                if (TextUtils.equals(defaultTxt.getText().toString(), FNStringUtils.getStringById(R.string.fn_address_setting_default_str))){

                    if (listener != null) {
                        listener.onSetDefault(item.getId());
                    }
                }
            }
        });

        ((ImageView) holder.getView(R.id.arrow)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The arrow hands over the whole entry, while the set-default and delete
                    // callbacks receive only the entry's id.
                    listener.onArrowClick(item);
                }
            }
        });

        holder.setText(R.id.name, item.getXingming());
        holder.setText(R.id.mobile, item.getMobile());
        // The four parts are joined in this order with no separator between them.
        String address = item.getSheng() + item.getShi() + item.getQu() + item.getAddress();
        holder.setText(R.id.address, address);


        deleteTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Delete fires on every tap whenever a listener is set, with no check of the
                    // default flag.
                    listener.onDelete(item.getId());
                }

            }
        });

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_address_item;
    }


    /**
     * Callbacks that each bound row uses for its arrow, set-default and delete taps; onSetDefault
     * only reaches the listener from rows that were not marked default.
     */
    public interface OnBtnClickListener {
        void onArrowClick(FNAddressListBean.ContentDTO.DataDTO item);
        void onSetDefault(int addressId);

        void onDelete(int addressId);

    }

    /**
     * Public, so it can be assigned directly or through setListener; while it is null, every tap
     * is ignored.
     */
    public OnBtnClickListener listener;

    public void setListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

}
