/*
 * Resizes a root layout so it stays above the soft keyboard. Each layout check compares the
 * window's visible height with the full root height and writes the result into rootLayoutParams.
 * rootView and rootLayoutParams must be set before the first check.
 */
package com.common.module.util;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 显示软键盘监听
 */
public class KeyBoardListener {
    public View rootView;
    //上次可用的高度
    public int lastVisibleHeight;
    //父布局的param
    public FrameLayout.LayoutParams rootLayoutParams;

    public static void checkLayout(KeyBoardListener listener) {
        listener.adjustLayoutHeight();
    }

    /**
     * 计算当前可用的高度
     */
    public final int getVisibleHeight() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    /**
     * 调整父布局高度
     */
    public final void adjustLayoutHeight() {
        int visibleHeight = getVisibleHeight();
        // Skipping an unchanged height stops the requestLayout below from causing endless layout
        // passes.
        if (visibleHeight == lastVisibleHeight) {
            return;
        }
        int rootViewHeight = rootView.getRootView().getHeight();
        int softFeatureheight = rootViewHeight - visibleHeight;
        // Example: root 2000 and visible 1200 leave 800 hidden, more than 500, so the layout
        // becomes 1200 tall. If only 100 is hidden, for example by a navigation bar, the full 2000
        // is kept.
        if (softFeatureheight > rootViewHeight / 4) {
            //软键盘高度占布局1/4以上，说明软键盘弹起
            rootLayoutParams.height = rootViewHeight - softFeatureheight;
        } else {
            //软键盘高度占布局1/4以下，说明软键盘收起
            rootLayoutParams.height = rootViewHeight;
        }
        //重新规定父布局的可用高度
        rootView.requestLayout();
        lastVisibleHeight = visibleHeight;
    }

}
