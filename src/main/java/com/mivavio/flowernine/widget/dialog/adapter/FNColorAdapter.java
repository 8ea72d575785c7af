package com.mivavio.flowernine.widget.dialog.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.ScreenUtils;
import com.common.module.view.screen.FNScreenBean;
import com.mivavio.flowernine.R;

/**
 * The colour chips of the customized editor: one chip per colour name, the checked one drawn dark.
 */
public class FNColorAdapter extends CommonBaseAdapter<FNScreenBean> {

    public FNColorAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_details_size_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, FNScreenBean item, int position) {
        // Same item layout as FNJune1SizeAdapter.
        RoundTextView content = holder.getView(R.id.screenContent);
        RelativeLayout parentRelative = holder.getView(R.id.parentRelative);
        // The first chip is inset 20dp from the left edge; the others get fresh zero-margin params
        // so a recycled view drops the inset.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        p.setMargins(position == 0 ? ScreenUtils.dp2px(mContext, 20) : 0, 0, 0, 0);
        // New params at every bind; changing the margins on the old params would keep a recycled
        // first chip's inset.
        parentRelative.setLayoutParams(p);

        // Both branches set text and background, so a recycled chip never keeps the colours of its
        // last item.
        if (item.isChecked()) {
            content.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            content.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fn_color_111111));
        } else {
            content.setTextColor(ContextCompat.getColor(mContext, R.color.fn_color_111111));
            content.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fn_color_EFEFEF));
        }
        content.setText(item.getContent());
    }
}
