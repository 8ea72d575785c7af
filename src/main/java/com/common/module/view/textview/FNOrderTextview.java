package com.common.module.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 订单定制进度的一节：文字画在一个箭头形的底上，左边凹进、右边凸出，几节连起来成一条进度条。
 * setCustombg(1) is the normal step, setCustombg(2) the failed one (审核失败).
 */
public class FNOrderTextview extends AppCompatTextView {

    public static final int BG_NORMAL = 1;
    public static final int BG_FAILED = 2;

    private static final int COLOR_NORMAL = Color.parseColor("#EEEEEE");
    private static final int COLOR_FAILED = Color.parseColor("#FCDADA");

    /**
     * The paint and the path are reused on every draw, so onDraw allocates nothing.
     */
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * The default is the normal colour until setCustombg is called.
     */
    private int custombg = BG_NORMAL;

    public FNOrderTextview(Context context) {
        this(context, null);
    }

    public FNOrderTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Any value other than BG_FAILED draws the normal colour.
     */
    public void setCustombg(int custombg) {
        this.custombg = custombg;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // the point reaches in by half the height, e.g. 20 px on a 40 px high step
        float tip = h / 2f;
        // The path traces an arrow. On a 100×40 step the points are (0,0) (80,0) (100,20) (80,40)
        // (0,40), then the notch at (20,20).
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w - tip, 0);
        path.lineTo(w, h / 2f);
        path.lineTo(w - tip, h);
        path.lineTo(0, h);
        path.lineTo(tip, h / 2f);
        path.close();
        bgPaint.setColor(custombg == BG_FAILED ? COLOR_FAILED : COLOR_NORMAL);
        canvas.drawPath(path, bgPaint);
        // The background is drawn before super, so the text lands on top of it.
        super.onDraw(canvas);
    }
}
