package com.common.module.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * Vertical scroll view for pages that hold horizontal lists: it only takes over a drag that goes
 * more up or down than sideways, so horizontal RecyclerViews and banners inside keep their swipes.
 * OnScrollChanged hears every scroll and whether a finger is on the view.
 */
public class RecyclerScrollView extends NestedScrollView {

    /**
     * This is the platform's minimum drag distance, scaled for screen density. A shorter move is
     * never treated as sideways.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private OnScrollChanged onScrollChanged;

    public RecyclerScrollView(Context context) {
        this(context, null);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        this.onScrollChanged = onScrollChanged;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every later move in the gesture is measured from this starting point.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // a sideways drag belongs to the child
                if (dx > touchSlop && dx > dy) {
                    // Returning false leaves the gesture with the child. For example, with a slop
                    // of 8, dx 30 and dy 10 stays with the child.
                    return false;
                }
                break;
        }
        // Vertical and short moves fall through to NestedScrollView's own rule for intercepting.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees every event, even those a child ends up handling, so onTouch
        // fires no matter who takes the gesture.
        if (onScrollChanged != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onScrollChanged.onTouch(true);
                    break;
                case MotionEvent.ACTION_UP:
                // A cancel counts as a lift, so the touch state can't stay true after a gesture is
                // taken away.
                case MotionEvent.ACTION_CANCEL:
                    onScrollChanged.onTouch(false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the scroll view's own state is updated before the listener hears of
        // the change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChanged != null) {
            onScrollChanged.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChanged {
        /**
         * New and old scroll offsets, as in View.onScrollChanged.
         */
        void onScroll(int l, int t, int oldl, int oldt);

        /**
         * true when a finger goes down on the view, false when the last one lifts.
         */
        void onTouch(boolean touch);
    }
}
