/*
 * Custom title bar that inflates its layout into itself, reads up to four icons from XML
 * attributes, and shows them as fixed-size bitmaps: a back icon on the left and up to three
 * optional icons on the right. The attributes constructor stores the drawables first and then
 * calls init, which reads them to fill the icons and to decide whether each right icon is shown.
 * Setters change the right icons, a text title or a remotely loaded title image after inflation.
 * Clicks on the back and right icons go through onClick, which passes only the clicked view's id
 * to the single registered OnItemClickListener.
 */
package com.common.module.view.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ScreenUtils;
import com.common.module.R;
import com.common.module.util.FNUtils;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.textview.FNPFTextView;

public class ImageTitlebar extends RelativeLayout implements View.OnClickListener {

    /**
     * Drawables from the XML attributes; each is null when its attribute is absent, which init
     * uses to hide the matching right icon.
     */
    private Drawable leftDrawable;
    private Drawable rightFirstDrawable;
    private Drawable rightSecondDrawable;
    private Drawable rightThirdDrawable;

    private FNPFTextView title;
    private ImageView backImage;
    private ImageView titleImage;
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;

    /**
     * Only one listener is kept; a later call to setOnItemClickListener replaces the earlier one.
     */
    private OnItemClickListener onItemClickListener;

    public ImageTitlebar(Context context) {
        super(context, null);
    }

    public ImageTitlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is recycled once the four drawables are read, and init must run after the
        // fields are set because it reads them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.K0);
        leftDrawable = typedArray.getDrawable(R.styleable.K0_titlebar_left_image);
        rightFirstDrawable = typedArray.getDrawable(R.styleable.K0_titlebar_right_first_image);
        rightSecondDrawable = typedArray.getDrawable(R.styleable.K0_titlebar_right_second_image);
        rightThirdDrawable = typedArray.getDrawable(R.styleable.K0_titlebar_right_third_image);
        typedArray.recycle();
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's views directly to this RelativeLayout,
        // so the lookups below search its own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.m, this);
        RelativeLayout relativeLayout = view.findViewById(R.id.H);
        backImage = view.findViewById(R.id.backImage);
        thirdImage = view.findViewById(R.id.thirdImage);
        secondImage = view.findViewById(R.id.secondImage);
        firstImage = view.findViewById(R.id.firstImage);
        title = view.findViewById(R.id.i0);
        titleImage = view.findViewById(R.id.j0);
        // The inner bar is 50dp tall and has a top margin equal to the status bar height, so its
        // content starts below the status bar area.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 50.0F));
        layoutParams.setMargins(0, FNUtils.getStatusBarHeight(getContext()), 0, 0);
        relativeLayout.setLayoutParams(layoutParams);

        // Every icon is turned into a bitmap of the same square size, 40dp converted to pixels.
        int w = ScreenUtils.dp2px(getContext(), 40.0F);

        backImage.setImageBitmap(FNUtils.drawableToBitmap(leftDrawable, w, w));

        // A right icon is shown only when its attribute was given; otherwise it is GONE, so it
        // takes no space in the layout.
        if (rightFirstDrawable != null) {
            firstImage.setVisibility(VISIBLE);
            firstImage.setImageBitmap(FNUtils.drawableToBitmap(rightFirstDrawable, w, w));
        } else {
            firstImage.setVisibility(GONE);
        }

        if (rightSecondDrawable != null) {
            secondImage.setVisibility(VISIBLE);
            secondImage.setImageBitmap(FNUtils.drawableToBitmap(rightSecondDrawable, w, w));
        } else {
            secondImage.setVisibility(GONE);
        }

        if (rightThirdDrawable != null) {
            thirdImage.setVisibility(VISIBLE);
            thirdImage.setImageBitmap(FNUtils.drawableToBitmap(rightThirdDrawable, w, w));
        } else {
            thirdImage.setVisibility(GONE);
        }

        // The title text and title image get no listener, so only these four icons report clicks.
        backImage.setOnClickListener(this::onClick);
        firstImage.setOnClickListener(this::onClick);
        secondImage.setOnClickListener(this::onClick);
        thirdImage.setOnClickListener(this::onClick);
    }

    /**
     * Updates the first right icon at runtime with the same 40dp bitmap sizing as init; null hides
     * it.
     */
    public void setFirstImage(Drawable drawable) {
        int w = ScreenUtils.dp2px(getContext(), 40.0F);
        if (drawable != null) {
            firstImage.setVisibility(VISIBLE);
            firstImage.setImageBitmap(FNUtils.drawableToBitmap(drawable, w, w));
        } else {
            firstImage.setVisibility(GONE);
        }
    }

    public void setSecondImage(Drawable drawable) {
        int w = ScreenUtils.dp2px(getContext(), 40.0F);
        if (drawable != null) {
            secondImage.setVisibility(VISIBLE);
            secondImage.setImageBitmap(FNUtils.drawableToBitmap(drawable, w, w));
        } else {
            secondImage.setVisibility(GONE);
        }
    }

    /**
     * A non-empty string shows titleImage and loads it through GlideUtils, while an empty one
     * hides it. The size changes only when both dimensions are positive; otherwise the layout's
     * own size stays. The text title is left as it is; setTitleVisibility switches between the
     * two.
     */
    public void setImageTitle(String imageTitle, int widgetDP, int heightDP) {
        if (!AppStringUtils.isEmpty(imageTitle)) {
            titleImage.setVisibility(VISIBLE);
            if (widgetDP > 0 && heightDP > 0) {
                if (getContext() != null) {
                    ViewGroup.LayoutParams layoutParams = titleImage.getLayoutParams();
                    layoutParams.width = ScreenUtils.dp2px(getContext(), widgetDP);
                    layoutParams.height = ScreenUtils.dp2px(getContext(), heightDP);
                    titleImage.setLayoutParams(layoutParams);
                }
            }
            GlideUtils.loadImage(getContext(), titleImage, imageTitle);
        } else {
            titleImage.setVisibility(GONE);
        }
    }

    /**
     * Unlike the Drawable overload, this always makes the icon visible and skips the load when
     * FNUtils reports the hosting activity destroyed, leaving any earlier image in place.
     */
    public void setSecondImage(String res) {
        secondImage.setVisibility(VISIBLE);
        if (!FNUtils.isActivityDestroyed(FNUtils.getActivity(getContext()))) {
            GlideUtils.loadImage(getContext(), secondImage, res);
        }
    }

    public void setTitle(String titleStr) {
        title.setText(titleStr);
    }

    /**
     * Shows exactly one of the two title forms: the image when isImage is true, else the text.
     */
    public void setTitleVisibility(boolean isImage) {
        if (isImage) {
            titleImage.setVisibility(VISIBLE);
            title.setVisibility(GONE);
        } else {
            titleImage.setVisibility(GONE);
            title.setVisibility(VISIBLE);
        }
    }

    /**
     * Callers tell icons apart by comparing the id with R.id.backImage, firstImage, secondImage or
     * thirdImage; with no listener set, clicks are ignored.
     */
    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view.getId());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int id);
    }
}
