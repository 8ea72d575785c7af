/*
 * Draws and drives a vertical picker from a single float, position, measured in items. While the
 * finger drags, touch events change position directly. On release, control passes to an
 * OverScroller that works in pixels (position times item height). computeScroll converts the
 * scroller's pixels back into position on each frame and snaps to a whole item when scrolling
 * stops. onDraw reads only position, the adapter and the cyclic flag. Setting an adapter or an
 * item first stops any running scroll.
 */
package com.common.module.view.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.common.module.view.picker.adapter.ArrayWheelAdapter;

/**
 * 滚轮选择器：shows VISIBLE_ITEMS items of its adapter, the selected one in the middle between two
 * lines. Dragging or flinging turns the wheel, which always comes to rest on an item; tapping an
 * item above or below turns it there. A cyclic wheel runs on past the last item to the first.
 */
public class WheelView extends View {

    /**
     * An odd count, so one item sits exactly in the middle with two above and two below. It also
     * sets the measured height.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Item height as a multiple of the text size.
     */
    private static final float LINE_SPACING = 2.4f;

    /**
     * centerPaint draws whichever item lies within half an item of the middle; outerPaint draws
     * all the others.
     */
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Works in pixels: item index times itemHeight.
     */
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on the first touch event and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;

    private ArrayWheelAdapter<?> adapter;
    /**
     * True by default. When false, position is clamped to 0..count-1.
     */
    private boolean cyclic = true;
    private float textSize;
    /**
     * Position of the wheel in items: 2.0 has item 2 in the middle, 2.5 sits halfway to item 3.
     */
    private float position;
    /**
     * lastY is the previous move's y, used for step-by-step dragging; downY is the press point,
     * used for the touch-slop test.
     */
    private float lastY;
    private float downY;
    /**
     * Becomes true once the finger passes touchSlop, and decides between fling or settle and a tap
     * on release.
     */
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        centerPaint.setColor(Color.parseColor("#2A2A2A"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(Color.parseColor("#A8A8A8"));
        outerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.parseColor("#D5D5D5"));
        // The divider lines are 1 dp thick.
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        // The default text size is 16 dp, which also sets the item height and therefore the view's
        // height.
        setTextSize(16f);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        // A new adapter starts at item 0. requestLayout lets the size be measured again.
        position = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * size in dp.
     */
    public void setTextSize(float size) {
        // Converted with density rather than scaledDensity, so the user's font scale has no
        // effect.
        textSize = size * getResources().getDisplayMetrics().density;
        centerPaint.setTextSize(textSize);
        outerPaint.setTextSize(textSize);
        // The text size changes the item height, and with it the view's height, which is why
        // requestLayout is called.
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        // The index is stored as given, without clamping or wrapping; getCurrentItem wraps or
        // clamps it when read.
        position = currentItem;
        invalidate();
    }

    /**
     * Index of the item in the middle (or that the wheel is coming to rest on).
     */
    public int getCurrentItem() {
        int count = getCount();
        if (count == 0) {
            return 0;
        }
        // While a scroll is running, the item it will stop on is used, so reading during a fling
        // already gives the final item.
        float target = scroller.isFinished() ? position : scroller.getFinalY() / itemHeight();
        int index = Math.round(target);
        if (cyclic) {
            // Wraps negative values too. With 10 items, -3 gives ((-3 % 10) + 10) % 10 = 7, and 13
            // gives 3.
            return ((index % count) + count) % count;
        }
        // On a non-cyclic wheel the index is clamped to 0..count-1.
        return Math.max(0, Math.min(count - 1, index));
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textSize * LINE_SPACING;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 16 dp text at density 2 is 32 px, so an item is 76.8 px tall and five items
        // request 384 px.
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        // Width follows the parent's spec. Height is the five-item size unless the parent fixes or
        // limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two dividers frame the middle item, half an item height above and below the centre.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // One extra item on each side covers rows that are partly visible while the wheel rests
        // between items. Example: at position 2.4, i runs from -1 to 6.
        int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(position) + VISIBLE_ITEMS / 2 + 1;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cyclic) {
                // A cyclic wheel wraps every i into 0..count-1. A non-cyclic one skips slots
                // before the first item or after the last.
                index = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            // Offset from the middle, in items. At position 2.4, item 2 sits at -0.4 and gets
            // centerPaint, while item 3 sits at 0.6 and gets outerPaint.
            float offset = i - position;
            float y = centerY + offset * itemHeight;
            Paint paint = Math.abs(offset) < 0.5f ? centerPaint : outerPaint;
            // baseline so the text is centred on y
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            // Items are drawn through String.valueOf, so each item's toString text is what
            // appears.
            canvas.drawText(String.valueOf(adapter.getItem(index)), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are not consumed and go to other views.
        if (getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                // Both anchors start at the press point.
                lastY = downY = event.getY();
                dragging = false;
                // Asks the parent not to intercept, so a surrounding scroll view does not take
                // over the vertical gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Movements within touch slop still count as a tap. Once past it, the gesture
                // stays a drag until the touch ends.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger up lowers y and raises position toward later items; moving
                    // one item height shifts the wheel by one item.
                    position = clamp(position + (lastY - y) / itemHeight);
                    invalidate();
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity in px per second, capped at the system maximum.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The sign is flipped so that a fling turns the wheel the same way as a
                        // drag: a finger moving down goes to earlier items.
                        fling(-velocity);
                    } else {
                        settle(Math.round(position));
                    }
                } else {
                    // a tap turns the tapped item to the middle
                    float offset = (event.getY() - getHeight() / 2f) / itemHeight;
                    // Example: with height 384 and item height 76.8, a tap at y 300 gives offset
                    // (300 - 192) / 76.8 ≈ 1.41, so from position 2 the wheel turns to item 3.
                    settle(Math.round(position + offset));
                }
                releaseTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles on the nearest item, so the wheel is not left
                // between items.
                settle(Math.round(position));
                releaseTracker();
                break;
        }
        return true;
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        // dragging is reset here, so the next touch starts out as a possible tap.
        dragging = false;
    }

    private float clamp(float value) {
        if (cyclic) {
            return value;
        }
        // Limits a non-cyclic wheel to 0..count-1. On a cyclic wheel, position can grow without
        // bound and is wrapped when drawn or read.
        return Math.max(0, Math.min(getCount() - 1, value));
    }

    /**
     * Flings with the given speed in px per second (positive turns to later items), then rests on
     * the nearest item.
     */
    private void fling(float velocity) {
        float itemHeight = itemHeight();
        // The scroller works in whole pixels, so position is converted and rounded.
        int start = Math.round(position * itemHeight);
        // where a free fling would stop, rounded to a whole item
        scroller.fling(0, start, 0, (int) velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
        // The free fling is used only to find its end point. That end is rounded to an item and
        // clamped, then the fling is replaced by a 600 ms scroll straight to that item.
        int target = (int) clamp(Math.round(scroller.getFinalY() / itemHeight));
        scroller.forceFinished(true);
        scroller.startScroll(0, start, 0, Math.round(target * itemHeight) - start, 600);
        invalidate();
    }

    private void settle(int index) {
        float itemHeight = itemHeight();
        // On a cyclic wheel clamp leaves the index unchanged, so targets such as -1 or count are
        // reached by turning past the ends.
        int target = (int) clamp(index);
        int start = Math.round(position * itemHeight);
        scroller.forceFinished(true);
        // Scrolls over 250 ms from the current pixel position to the target item's.
        scroller.startScroll(0, start, 0, Math.round(target * itemHeight) - start, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Converts the scroller's pixels back into items. Rounding in fling and settle can
            // leave a fraction at the end.
            position = scroller.getCurrY() / itemHeight();
            if (scroller.isFinished()) {
                // Snapping on finish removes that fraction, so a wheel at rest always has a
                // whole-number position.
                position = Math.round(position);
            }
            // Invalidating while the scroller runs leads to another computeScroll on the next
            // draw, which keeps the animation going.
            invalidate();
        }
    }
}
