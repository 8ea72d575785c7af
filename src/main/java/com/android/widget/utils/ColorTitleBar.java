/*
 * Builds a title bar from an inflated layout with three LinearLayout slots: left, centre and
 * right. The constructor reads XML attributes to set the title text and colour and, optionally, a
 * back icon. Items are turned into ImageViews or TextViews by createItemView and added to a slot.
 * Clicks are caught on the whole left or right slot, not per item. The right slot starts hidden
 * and appears when an item is added.
 */
package com.android.widget.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.widget.R;

/**
 * 标题栏：左侧（默认一个返回箭头）、居中标题、右侧三块，各块可放 TitleBarItem（图或字）。
 * 点左侧或右侧时回调 OnItemClickListener，id 为 R.id.left_layout 或 R.id.right_layout。
 * 属性（R.styleable.ColorTitleBar）：ctb_title 标题，ctb_titleColor 标题和文字条目颜色，
 * ctb_showBack 是否显示默认返回箭头（默认显示），ctb_backIcon 返回箭头图。背景用 android:background。
 */
public class ColorTitleBar extends RelativeLayout {

    public LinearLayout leftLayout;
    public LinearLayout centerLayout;
    public LinearLayout rightLayout;
    public TextView titleView;
    /**
     * Captured when each text item is created; changing it later does not recolour existing items.
     */
    public int titleColor;
    public OnItemClickListener itemClickListener;

    public ColorTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the layout's children become direct children of this
        // RelativeLayout, so the findViewById calls below succeed.
        LayoutInflater.from(context).inflate(R.layout.widget_color_title_bar, this, true);
        leftLayout = findViewById(R.id.left_layout);
        centerLayout = findViewById(R.id.widget_title_center_layout);
        rightLayout = findViewById(R.id.right_layout);
        titleView = findViewById(R.id.widget_title_text);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ColorTitleBar);
        titleColor = ta.getColor(R.styleable.ColorTitleBar_ctb_titleColor, getResources().getColor(R.color.widget_title_text));
        titleView.setTextColor(titleColor);
        titleView.setText(ta.getString(R.styleable.ColorTitleBar_ctb_title));
        if (ta.getBoolean(R.styleable.ColorTitleBar_ctb_showBack, true)) {
            Drawable back = ta.getDrawable(R.styleable.ColorTitleBar_ctb_backIcon);
            if (back == null) {
                // This is used when showBack is true but no ctb_backIcon was given.
                back = getResources().getDrawable(R.drawable.widget_titlebar_back);
            }
            leftLayout.addView(createItemView(new TitleBarItem(back)));
        }
        ta.recycle();
        // The right slot starts hidden and stays so until an add or set call puts an item in it.
        rightLayout.setVisibility(GONE);

        // The listener is on the whole slot, so every item in the left slot reports the same id,
        // R.id.left_layout.
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ColorTitleBar.this, R.id.left_layout);
                }
            }
        });
        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ColorTitleBar.this, R.id.right_layout);
                }
            }
        });
    }

    /**
     * 高度没有在布局里写死时用标准标题栏高度。
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: wrap_content arrives as AT_MOST and is replaced by an exact
        // widget_title_bar_height. An explicit dp height arrives as EXACTLY and is kept.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.widget_title_bar_height), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final View createItemView(TitleBarItem item) {
        // When an item has a drawable it becomes an image, and any text it carries is ignored.
        if (item.drawable != null) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageDrawable(item.drawable);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int size = getResources().getDimensionPixelSize(R.dimen.widget_title_item_size);
            // Height is fixed and width wraps. Together with adjustViewBounds, this scales the
            // image to the bar while keeping its aspect ratio.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, size);
            params.gravity = Gravity.CENTER_VERTICAL;
            int margin = getResources().getDimensionPixelSize(R.dimen.widget_title_item_margin);
            params.setMargins(margin, 0, margin, 0);
            imageView.setLayoutParams(params);
            return imageView;
        }
        // Text items use 15sp and the colour current at creation.
        TextView textView = new TextView(getContext());
        textView.setText(item.text);
        textView.setTextColor(titleColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        int margin = getResources().getDimensionPixelSize(R.dimen.widget_title_item_margin);
        textView.setPadding(margin, 0, margin, 0);
        return textView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setTitle(String title) {
        // Clearing first detaches titleView if it is still a child, so adding it back cannot fail.
        // It also restores the title after setCenterItems replaced it.
        centerLayout.removeAllViews();
        centerLayout.addView(titleView);
        titleView.setText(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    /**
     * 用 items 替换居中的内容（文字条目按标题样式显示）。
     */
    public void setCenterItems(TitleBarItem... items) {
        // Called with no items, this leaves the centre empty.
        centerLayout.removeAllViews();
        for (TitleBarItem item : items) {
            View view = createItemView(item);
            if (view instanceof TextView) {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            }
            centerLayout.addView(view);
        }
    }

    /**
     * 用 item 替换左侧全部内容（包括默认的返回箭头）。
     */
    public void setLeftItem(TitleBarItem item) {
        leftLayout.removeAllViews();
        addLeftItem(item);
    }

    public void addLeftItem(TitleBarItem item) {
        leftLayout.addView(createItemView(item));
        // Adding an item also undoes an earlier setLeftVisible(false, ...).
        leftLayout.setVisibility(VISIBLE);
    }

    /**
     * 左侧显示或隐藏；keepSpace 为 true 时隐藏后仍占位。
     */
    public void setLeftVisible(boolean visible, boolean keepSpace) {
        // INVISIBLE keeps the slot's width so the centre does not shift; GONE frees it.
        leftLayout.setVisibility(visible ? VISIBLE : (keepSpace ? INVISIBLE : GONE));
    }

    public void setRightItem(TitleBarItem item) {
        rightLayout.removeAllViews();
        addRightItem(item);
    }

    public void addRightItem(TitleBarItem item) {
        rightLayout.addView(createItemView(item));
        // Shows the right slot, which the constructor hid.
        rightLayout.setVisibility(VISIBLE);
    }

    /**
     * 右侧换成一段文字；空文字时右侧隐藏。
     */
    public void setRightText(String text) {
        rightLayout.removeAllViews();
        // TextUtils.isEmpty treats only null and "" as empty, so a blank string still shows the
        // slot.
        if (TextUtils.isEmpty(text)) {
            rightLayout.setVisibility(GONE);
            return;
        }
        addRightItem(new TitleBarItem(text));
    }

    /**
     * id is R.id.left_layout or R.id.right_layout and identifies which slot was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(ColorTitleBar titleBar, int id);
    }
}
