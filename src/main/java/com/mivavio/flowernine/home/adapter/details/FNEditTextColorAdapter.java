/*
 * Draws colour swatches whose fill is each item's own colour resource. A checked swatch is marked
 * with a red outline. Only the first row's size and margins are set here, and every other row
 * keeps the params its view already has.
 */
package com.mivavio.flowernine.home.adapter.details;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.ScreenUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.bean.FNEditColorEntity;

public class FNEditTextColorAdapter extends CommonBaseAdapter<FNEditColorEntity> {
   public FNEditTextColorAdapter(Context context) {
        super(context,null,false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_customized_edittext_color_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, FNEditColorEntity item, int position) {
        RelativeLayout parentRelative = holder.getView(R.id.parentRelative);
       RoundTextView content = holder.getView(R.id.content);
       if (position == 0){
           // For position 0 the row becomes a 35 dp by 35 dp square with 20 dp on the left and 10
           // dp on the right.
           int width = ScreenUtils.dp2px(mContext,35);
           RelativeLayout.LayoutParams p = new  RelativeLayout.LayoutParams(width,width);
           p.setMargins(ScreenUtils.dp2px(mContext,20),0,ScreenUtils.dp2px(mContext,10),0);
           parentRelative.setLayoutParams(p);
       }
       // getColorRes must return a colour resource id, because it is resolved through
       // ContextCompat.getColor before being used as the fill.
       content.setBackgroundColor(ContextCompat.getColor(mContext,item.getColorRes()));

       // A checked swatch gets a 2-unit stroke in FF0000. Unchecked sets a zero width and a
       // transparent colour, so a reused row that was checked loses its outline.
       if (item.isChecked()){
           content.setStrokeWidth(2);
           content.setStrokeColor(ContextCompat.getColor(mContext,R.color.fn_color_FF0000));
       }else {
           content.setStrokeWidth(0);
           content.setStrokeColor(ContextCompat.getColor(mContext,R.color.transparent));
       }
    }
}
