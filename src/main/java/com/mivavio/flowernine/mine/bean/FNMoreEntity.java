package com.mivavio.flowernine.mine.bean;

/**
 * Pairs a text label with a count; the count defaults to 0 when unset.
 */
public class FNMoreEntity {
    public String text;
    public int count;

    public String getText() {
        return text;
    }

    public int getCount() {
        return count;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
