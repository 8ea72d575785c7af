/*
 * Renders download options as rows whose look depends on the mode given to the constructor. Mode 3
 * gives compact, content-width rows that show only the title. Any other mode gives full-width rows
 * with a 10dp top gap and a visible tip label, which is dark with white text when the item is
 * checked and grey otherwise. Both layouts are 48dp tall.
 */
package com.mivavio.flowernine.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ScreenUtils;
import com.common.module.view.textview.FNPFTextView;
import com.data.module.bean.home.graffiti.FNDownloadBean;
import com.mivavio.flowernine.R;

public class FNGraffitiDownloadModeAdapter extends CommonBaseAdapter<FNDownloadBean.ContentDTO> {

    /**
     * Read on every bind, so a change only affects rows bound afterwards.
     */
    public int mode;

    public FNGraffitiDownloadModeAdapter(Context context, int mode) {
        super(context, null, false);
        this.mode = mode;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_graffiti_download_mode_item;
    }

    @Override
    public void convert(ViewHolder holder, FNDownloadBean.ContentDTO bean, int position) {
        RelativeLayout parentLayout = (RelativeLayout) holder.findView(R.id.parentRelative);
        FNPFTextView tipView = (FNPFTextView) holder.findView(R.id.tip);
        if (mode == 3) {
            holder.setText(R.id.content, bean.getTitle());
            tipView.setVisibility(View.GONE);
            // New layout params are set on every bind, so a recycled row always gets the size for
            // the current mode.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(mContext, 48 * 1.0f));
            parentLayout.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(mContext, 48 * 1.0f));
            layoutParams.setMargins(0, ScreenUtils.dp2px(mContext, 10 * 1.0f), 0, 0);
            parentLayout.setLayoutParams(layoutParams);
            holder.setText(R.id.content, bean.getTitle());
            tipView.setVisibility(View.VISIBLE);
            // Colors are set on every bind, so they always follow the item's current checked flag.
            if (bean.isChecked()) {
                tipView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fn_color_333333));
                tipView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                tipView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fn_color_E7E7E7));
                tipView.setTextColor(ContextCompat.getColor(mContext, R.color.fn_color_999999));
            }
            // An empty tip leaves the tip view's existing text in place; only its colors change.
            if (!AppStringUtils.isEmpty(bean.getTip())) {
                tipView.setText(bean.getTip());
            }
        }
    }
}
