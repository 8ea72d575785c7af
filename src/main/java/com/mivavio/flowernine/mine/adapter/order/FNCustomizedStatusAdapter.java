/*
 * Fills one status row per string, choosing which of three text views shows it by position. The
 * first string goes in the left view, the last goes in the right view when there are at least two,
 * and every other string goes in the centre view. Positions are compared against statusList, which
 * must be set separately and match the adapter's data. For three strings the rows are left,
 * centre, right; for one string, only left.
 */
package com.mivavio.flowernine.mine.adapter.order;

import android.content.Context;
import android.view.View;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.common.module.util.FNStringUtils;
import com.common.module.view.textview.FNOrderTextview;
import com.mivavio.flowernine.R;

import java.util.List;

/**
 * @folio: 顶部状态信息适配器
 */
public class FNCustomizedStatusAdapter extends CommonBaseAdapter<String> {

    public List<String> statusList;

    public void setStatusList(List<String> statusList) {
        this.statusList = statusList;
    }

    public FNCustomizedStatusAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_order_customized_status_item;
    }

    @Override
    public void convert(ViewHolder viewHolder, String data, int position) {
        FNOrderTextview contentLeft = viewHolder.getView(R.id.contentLeft);
        FNOrderTextview contentCenter = viewHolder.getView(R.id.contentCenter);
        FNOrderTextview contentRight = viewHolder.getView(R.id.contentRight);
        // Without statusList the row returns before any visibility change, so the views keep their
        // layout defaults or a recycled row's state.
        if (statusList == null || statusList.size() <= 0) {
            return;
        }
        if (position == 0) {
            contentCenter.setVisibility(View.GONE);
            contentRight.setVisibility(View.GONE);
            contentLeft.setVisibility(View.VISIBLE);
            // A first-row string equal to the examine-failed resource text gets custom background
            // 2; other strings leave the background untouched.
            if (data.equals(FNStringUtils.getStringById(R.string.fn_order_adapter_examine_failed))) {
                contentLeft.setCustombg(2);
            }
            contentLeft.setText(data);
        } else if (position == statusList.size() - 1 && statusList.size() > 1) {
            contentCenter.setVisibility(View.GONE);
            contentRight.setVisibility(View.VISIBLE);
            contentLeft.setVisibility(View.GONE);
            contentRight.setText(data);
        } else {
            contentCenter.setVisibility(View.VISIBLE);
            contentRight.setVisibility(View.GONE);
            contentLeft.setVisibility(View.GONE);
            contentCenter.setText(data);
        }
    }
}
