// Stands in for SmartRefreshHorizontal (com.scwang.smartrefresh:SmartRefreshHorizontal), not served
// here: the served SmartRefreshLayout kernel turned on its side, so that pulling from the left
// refreshes and pushing past the right end loads more. The kernel measures and lays out its
// children in a frame of swapped width and height, which is drawn and touched turned a quarter
// left; its content is turned a quarter back, so a horizontal list inside scrolls and draws as
// usual.
package com.scwang.smartrefresh.horizontal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public class SmartRefreshHorizontal extends SmartRefreshLayout {

    public SmartRefreshHorizontal(Context context) {
        this(context, null);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The kernel asks whether its content can still scroll up or down; turned sideways, that
        // is whether the content can still scroll left or right.
        setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return !canScrollHorizontally(content, -1);
            }

            @Override
            public boolean canLoadMore(View content) {
                return !canScrollHorizontally(content, 1);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        // The content (the child that is neither header nor footer) is wrapped in a frame that
        // turns it back upright, before the kernel takes its children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof RefreshComponent)) {
                ViewGroup.LayoutParams params = child.getLayoutParams();
                removeViewAt(i);
                UprightFrame frame = new UprightFrame(getContext());
                frame.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                addView(frame, i, sideways(params));
                break;
            }
        }
        super.onFinishInflate();
    }

    /**
     * The content's size and margins seen in the sideways frame: its width is the upright height,
     * its top the upright left, its left the upright bottom.
     */
    private static LayoutParams sideways(ViewGroup.LayoutParams upright) {
        LayoutParams params = new LayoutParams(upright.height, upright.width);
        if (upright instanceof MarginLayoutParams) {
            MarginLayoutParams margins = (MarginLayoutParams) upright;
            params.setMargins(margins.bottomMargin, margins.leftMargin, margins.topMargin, margins.rightMargin);
        }
        return params;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The kernel measures itself in the sideways frame; the parent is given the upright size.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, 0, 0, b - t, r - l);
    }

    /**
     * Maps the sideways frame onto this view: its x runs from the bottom up, its y from left to
     * right.
     */
    private Matrix sidewaysToUpright() {
        Matrix matrix = new Matrix();
        matrix.setRotate(-90);
        matrix.postTranslate(0, getHeight());
        return matrix;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.concat(sidewaysToUpright());
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Matrix inverse = new Matrix();
        sidewaysToUpright().invert(inverse);
        MotionEvent sideways = MotionEvent.obtain(ev);
        sideways.transform(inverse);
        boolean handled = super.dispatchTouchEvent(sideways);
        sideways.recycle();
        return handled;
    }

    private static boolean canScrollHorizontally(View view, int direction) {
        if (view.canScrollHorizontally(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && canScrollHorizontally(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Holds the content turned a quarter right inside the kernel's sideways frame, measured and
     * laid out with width and height swapped back.
     */
    static class UprightFrame extends FrameLayout {

        UprightFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The content gets this frame's height as its width and this frame's width as its
            // height, so wrap_content and match_parent keep their upright meaning.
            int contentWidth = 0;
            int contentHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(heightMeasureSpec, widthMeasureSpec);
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth());
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
            setMeasuredDimension(resolveSize(contentHeight, widthMeasureSpec), resolveSize(contentWidth, heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int width = right - left;
            int height = bottom - top;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int childLeft = (width - childWidth) / 2;
                int childTop = (height - childHeight) / 2;
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
                child.setRotation(90);
            }
        }
    }
}
