/*
 * Holds an index, an int color value and a selected flag; getColorRes returns the color field
 * unchanged, and isChecked and setChecked read and write selected.
 */
package com.mivavio.flowernine.home.bean;

import android.annotation.SuppressLint;

import androidx.annotation.ColorRes;

public class FNEditColorEntity {

    public int index;
    public int color;
    @SuppressLint("SupportAnnotationUsage")
    @ColorRes
    public boolean selected;

    public int getColorRes() {
        return color;
    }

    public boolean isChecked() {
        return selected;
    }

    public void setChecked(boolean selected) {
        this.selected = selected;
    }

    public FNEditColorEntity(int index, int color, boolean selected) {

        this.index = index;
        this.color = color;
        this.selected = selected;
    }

    /**
     * Leaves index, color and selected at 0, 0 and false.
     */
    public FNEditColorEntity() {
    }

}
