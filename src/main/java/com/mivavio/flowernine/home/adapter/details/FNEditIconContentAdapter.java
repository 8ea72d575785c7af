/*
 * Binds image entries to rows by setting each row's margins from its position and then loading the
 * picture from the item's URL through GlideUtils.
 */
package com.mivavio.flowernine.home.adapter.details;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.home.graffiti.FNEditIconBean;
import com.mivavio.flowernine.R;

/**
 * 内容
 */
public class FNEditIconContentAdapter extends CommonBaseAdapter<FNEditIconBean.ContentDTO> {
    public FNEditIconContentAdapter(Context context) {
        // The context given here supplies the mContext that convert uses for dp conversion and
        // image loading.
        super(context,null,false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_customized_editicon_content_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, FNEditIconBean.ContentDTO item, int position) {
        RelativeLayout parentRelative = holder.getView(R.id.parentRelative);
        // Params are rebuilt on every bind, so margins never carry over between reused rows.
        // Positions 0 and 1 get 25 dp on the left, right and bottom. Position 2 and later get 0 on
        // the left and 25 dp on the right and bottom.
        RelativeLayout.LayoutParams p = new  RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int width = ScreenUtils.dp2px(mContext,25);
        p.setMargins((position == 0 || position == 1)?width:0,0, width,ScreenUtils.dp2px(mContext,25));
        parentRelative.setLayoutParams(p);
        ImageView image = holder.getView(R.id.image);
        // The image view is the only target, and its content is replaced by whatever the URL load
        // yields.
        GlideUtils.loadImage(mContext,image,item.getImageUrl());
    }
}
