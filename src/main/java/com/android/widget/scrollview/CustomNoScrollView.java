/*
 * Works as a ViewPager in which swiping can be turned off with setScroll. setScrollAnim chooses
 * whether setCurrentItem(int) animates. Both flags are read at event or call time, so changes
 * apply right away.
 */
package com.android.widget.scrollview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭手势滑动、可关闭切换动画的 ViewPager。
 */
public class CustomNoScrollView extends ViewPager {

    /**
     * 是否允许手势左右滑动
     */
    public boolean scroll = true;
    /**
     * setCurrentItem 切换时是否平滑滚动
     */
    public boolean scrollAnim = true;

    public CustomNoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    public void setScrollAnim(boolean scrollAnim) {
        this.scrollAnim = scrollAnim;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false when swiping is off leaves touches to the children, so their clicks
        // still work.
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With swiping off the pager consumes no drag, so pages change only through code.
        return scroll && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Only the one-argument form is redirected; setCurrentItem(item, smooth) still uses the
        // caller's flag.
        super.setCurrentItem(item, scrollAnim);
    }
}
