/*
 * A FrameLayout that draws its own card background: a filled rounded rectangle with a paint shadow
 * layer, inset by the shadow radius so the shadow stays within the view's bounds. The constructor
 * reads four styled attributes and enlarges the padding by the same inset. onSizeChanged rebuilds
 * the card rectangle and clip path from the new size. dispatchDraw paints the card, then clips and
 * draws the children.
 */
package com.common.module.view.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.common.module.R;

/**
 * 圆角阴影卡片：a rounded card (white by default) with a soft shadow around it; children are
 * clipped to the rounded corners. The shadow takes shadowRadius of room on every side, added to
 * the padding.
 */
public class CornersShadowLayout extends FrameLayout {

    private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cardRect = new RectF();
    private final Path clipPath = new Path();
    /**
     * Corner radius in px, 8 dp by default.
     */
    private float cornerRadius;
    /**
     * Shadow blur radius in px, 4 dp by default. It is also the inset on every side.
     */
    private float shadowRadius;

    public CornersShadowLayout(Context context) {
        this(context, null);
    }

    public CornersShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornersShadowLayout);
        // getDimension returns px, so the defaults are scaled by density to match. At density 2
        // the defaults come to 16 px and 8 px.
        cornerRadius = a.getDimension(R.styleable.CornersShadowLayout_csl_cornerRadius, 8 * density);
        shadowRadius = a.getDimension(R.styleable.CornersShadowLayout_csl_shadowRadius, 4 * density);
        int shadowColor = a.getColor(R.styleable.CornersShadowLayout_csl_shadowColor, Color.parseColor("#22000000"));
        int cardColor = a.getColor(R.styleable.CornersShadowLayout_csl_cardColor, Color.WHITE);
        // The typed array is released after reading and must not be used afterwards.
        a.recycle();

        cardPaint.setStyle(Paint.Style.FILL);
        cardPaint.setColor(cardColor);
        // the shadow falls a little downwards
        cardPaint.setShadowLayer(shadowRadius, 0, shadowRadius / 3, shadowColor);
        // shadow layers on shapes need software drawing before API 28
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The inset is truncated to whole px. For example, a 4 dp shadow at density 2.625 is 10.5
        // px and adds 10 px of padding per side.
        int pad = (int) shadowRadius;
        // Padding already set in xml is kept and the inset is added on top, so children start
        // inside the card.
        setPadding(getPaddingLeft() + pad, getPaddingTop() + pad, getPaddingRight() + pad, getPaddingBottom() + pad);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 200 by 100 px view with an 8 px shadow gets a card from (8,8) to (192,92).
        cardRect.set(shadowRadius, shadowRadius, w - shadowRadius, h - shadowRadius);
        clipPath.reset();
        // The clip path matches the card shape exactly, so children are cut at the same corners.
        clipPath.addRoundRect(cardRect, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The card is drawn before the clip is set, so its shadow around the edges is not cut off.
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, cardPaint);
        // save and restoreToCount confine the clip to the children.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
