/*
 * Lists font families by name, with each name drawn in its own font and coloured by its checked
 * state. convert sets the text, applies the typeface from the item's path, and then picks the
 * colours.
 */
package com.mivavio.flowernine.home.adapter.details;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.common.module.util.FNTypeface;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.bean.FNTypefaceParentEntity;

public class FNEditTypefaceParentAdapter extends CommonBaseAdapter<FNTypefaceParentEntity> {

    public FNEditTypefaceParentAdapter(Context context) {
        super(context,null,false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_customized_edittext_typeface_parent_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, FNTypefaceParentEntity item, int position) {
        TextView content = holder.getView(R.id.content);
        content.setText(item.getName());
        // The font is applied on every bind, so a reused row switches to the new item's typeface
        // rather than keeping the previous one.
        FNTypeface.applyFont(mContext,content,item.getTypefacePath());
        // A checked row gets 111111 text on E7E7E7. An unchecked row gets 999999 text on EFEFEF.
        if (item.isChecked()){
            content.setTextColor(ContextCompat.getColor(mContext,R.color.fn_color_111111));
            content.setBackgroundColor(ContextCompat.getColor(mContext,R.color.fn_color_E7E7E7));
        }else {
            content.setTextColor(ContextCompat.getColor(mContext,R.color.fn_color_999999));
            content.setBackgroundColor(ContextCompat.getColor(mContext,R.color.fn_color_EFEFEF));
        }
    }
}
