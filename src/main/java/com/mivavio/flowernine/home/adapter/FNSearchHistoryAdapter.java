/*
 * Binds search history entries by writing each entry's keyword into the item layout's content
 * view, which the cast requires to be a RoundTextView; CommonBaseAdapter calls convert once per
 * entry.
 */
package com.mivavio.flowernine.home.adapter;

import android.content.Context;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundTextView;
import com.data.module.bean.home.FNSearchHistoryBean;
import com.mivavio.flowernine.R;

public class FNSearchHistoryAdapter extends CommonBaseAdapter<FNSearchHistoryBean.ContentDTO> {


    public FNSearchHistoryAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_search_history_item;
    }

    @Override
    public void convert(ViewHolder viewHolder, FNSearchHistoryBean.ContentDTO data, int position) {
        RoundTextView tv = (RoundTextView) viewHolder.getView(R.id.content);
        tv.setText(data.getKeyWord());
    }
}
