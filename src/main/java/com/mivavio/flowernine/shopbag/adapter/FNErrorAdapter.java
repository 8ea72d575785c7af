/*
 * Renders error or empty-state rows in a list: each FNErrorEntity supplies a message, an optional
 * icon size and a type. Tapping the row's button reports that type to the registered
 * OnErrorListener, so the host decides what the action does.
 */
package com.mivavio.flowernine.shopbag.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.adapter.ViewHolder;
import com.android.adapter.base.CommonBaseAdapter;
import com.android.widget.utils.ScreenUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.shopbag.entity.FNErrorEntity;

public class FNErrorAdapter extends CommonBaseAdapter<FNErrorEntity> {
    /**
     * Read at click time, not bind time, so a listener set after rows are bound still receives
     * clicks; while it is null, clicks do nothing.
     */
    public OnErrorListener errorListener;

    public FNErrorAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_error_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, final FNErrorEntity entity, int position) {
        ImageView icon = holder.getView(R.id.iv_empty);
        TextView messageView = holder.getView(R.id.textViewMessage);
        TextView button = holder.getView(R.id.buttonEmpty);
        icon.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.fn_shopbag_empty_icon));

        ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
        // Both dimensions must be positive to take effect; for example width 120 with height 0
        // falls back to wrap content for both, while 120 by 90 is converted from dp to pixels.
        if (entity.getWidth() > 0 && entity.getHeight() > 0) {
            layoutParams.width = ScreenUtils.dp2px(mContext, entity.getWidth());
            layoutParams.height = ScreenUtils.dp2px(mContext, entity.getHeight());
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        icon.setLayoutParams(layoutParams);

        // Only type 2 shows the action button with its text; other types hide it, though the click
        // listener below is still attached.
        if (entity.getType() == 2) {
            button.setVisibility(View.VISIBLE);
            button.setText(entity.getButtonText());
        } else {
            button.setVisibility(View.GONE);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != errorListener) {
                    errorListener.onErrorAction(entity.getType());
                }
            }
        });
        messageView.setText(entity.getMessage());

    }


    public void setErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    public interface OnErrorListener {
        void onErrorAction(int actionType);
    }
}
