/*
 * Holds one title bar entry as either a drawable or a text; each constructor sets one field and
 * leaves the other null.
 */
package com.android.widget.utils;

import android.graphics.drawable.Drawable;

/**
 * 标题栏上的一个条目：一张图或一段文字，由 ColorTitleBar 显示。
 */
public class TitleBarItem {

    public Drawable drawable;
    public String text;

    public TitleBarItem(Drawable drawable) {
        this.drawable = drawable;
    }

    public TitleBarItem(String text) {
        this.text = text;
    }
}
