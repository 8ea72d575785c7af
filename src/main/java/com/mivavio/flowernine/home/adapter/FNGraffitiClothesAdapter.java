/*
 * Fills each cell for a clothing style with the style's image, an optional size text and a second
 * code image built from the style's bitmap value. The code image is loaded only when
 * FNUtils.validateBitmap returns a bitmap for that value.
 */
package com.mivavio.flowernine.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.utils.AppStringUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.home.graffiti.FNIllustrationDetailsBean;
import com.mivavio.flowernine.R;

public class FNGraffitiClothesAdapter extends CommonBaseAdapter<FNIllustrationDetailsBean.ContentDTO.StylesDTO> {

    public FNGraffitiClothesAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_graffiti_clothes_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, FNIllustrationDetailsBean.ContentDTO.StylesDTO bean, int position) {
        ImageView clothesImage = (ImageView) holder.findView(R.id.image);
        ImageView codeView = (ImageView) holder.findView(R.id.code);
        // With no size text, the content view is not written at all.
        if (!AppStringUtils.isEmpty(bean.getSizeContent())) {
            holder.setText(R.id.content, bean.getSizeContent());
        }
        GlideUtils.loadImage(mContext, clothesImage, bean.getImage());
        //显示二维图
        final Bitmap bitmap = FNUtils.validateBitmap(mContext, bean.getBitmap());
        if (bitmap != null) {
            GlideUtils.b(mContext, codeView, bean.getBitmap());
        } else {
            // Clearing the image when validation fails keeps a recycled cell from showing another
            // style's code image.
            codeView.setImageDrawable(null);
        }
    }

}
