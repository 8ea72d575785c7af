/*
 * Holds an id, style, index, font name and selected flag; the accessor names differ from the
 * fields, since getCheckedImageRes returns style, getImageRes returns index and getName returns
 * fontName, so image resources read through them are whatever was stored in those two fields.
 */
package com.mivavio.flowernine.home.bean;

public class FNTypefaceEntity {

    public int id;
    public int style;
    public int index;
    public String fontName;
    public boolean selected;

    public int getCheckedImageRes() {
        return style;
    }

    public String getName() {
        return fontName;
    }

    public int getImageRes() { return index; }

    public boolean isChecked() {
        return selected;
    }

    public void setChecked(boolean selected) {
        this.selected = selected;
    }

    public FNTypefaceEntity(int id, int style, int index, String fontName, boolean selected) {
        this.id = id;
        this.style = style;
        this.index = index;
        this.fontName = fontName;
        this.selected = selected;
    }

    public FNTypefaceEntity() {
    }

}
