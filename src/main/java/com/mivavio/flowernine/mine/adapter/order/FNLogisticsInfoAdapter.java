/*
 * Binds each tracking event as a timeline row with a connector line, a time and a description. The
 * first row is set apart with a white top line, the default font and dark text, while later rows
 * get a grey line and grey text. The connector's height is picked from the description's length,
 * so long descriptions get a taller line.
 */
package com.mivavio.flowernine.mine.adapter.order;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.FNTypeface;
import com.data.module.bean.mine.order.FNLogisticsBean;
import com.mivavio.flowernine.R;

/**
 * @folio: 物流信息子项适配器
 */
public class FNLogisticsInfoAdapter extends CommonBaseAdapter<FNLogisticsBean.ContentDTO.DataDTO> {

    public FNLogisticsInfoAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_logistics_info;
    }

    @Override
    public void convert(ViewHolder viewHolder, FNLogisticsBean.ContentDTO.DataDTO data, int position) {
        RelativeLayout topLine = viewHolder.getView(R.id.topLine);
        LinearLayout lineLinear = viewHolder.getView(R.id.lineLinear);
        TextView timesView = viewHolder.getView(R.id.times);
        TextView contentView = viewHolder.getView(R.id.content);
        // Only the first row gets a white top line; other rows get the layout's grey line back, so
        // recycled views do not carry it onto later rows.
        if (position == 0) {
            topLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            topLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fn_color_D6D6D6));
        }
        // Only the first row gets applyDefaultFont; later rows change only their text color.
        if (position == 0) {
            FNTypeface.applyDefaultFont(mContext, timesView);
            FNTypeface.applyDefaultFont(mContext, contentView);
            timesView.setTextColor(ContextCompat.getColor(mContext, R.color.fn_color_111111));
            contentView.setTextColor(ContextCompat.getColor(mContext, R.color.fn_color_111111));
        } else {
            timesView.setTextColor(ContextCompat.getColor(mContext, R.color.fn_color_999999));
            contentView.setTextColor(ContextCompat.getColor(mContext, R.color.fn_color_999999));
        }
        // 15dp is used as both the left and the right margin of the connector.
        int paddingLeft = ScreenUtils.dp2px(mContext, 15.0f);
        // The connector is 9dp wide. A description of 81 characters gets 120dp of height, while
        // exactly 80 characters or a null description gets 80dp.
        if (data.getContext() != null && data.getContext().length() > 80) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(mContext, 9.0f),
                    ScreenUtils.dp2px(mContext, 120.0f));
            params.setMargins(paddingLeft, 0, paddingLeft, 0);
            lineLinear.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(mContext, 9.0f),
                    ScreenUtils.dp2px(mContext, 80.0f));
            params.setMargins(paddingLeft, 0, paddingLeft, 0);
            lineLinear.setLayoutParams(params);
        }
        // The time goes through the holder's setText, and the description is set on contentView
        // directly.
        viewHolder.setText(R.id.times, data.getTime());
        contentView.setText(data.getContext());
    }
}
