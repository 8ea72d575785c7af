/*
 * Plain holder in which getTitle and setTitle read and write text, and getType and setType read
 * and write count.
 */
package com.mivavio.flowernine.mine.bean;

public class FNMoreEntity {
    public String text;
    public int count;

    public String getTitle() {
        return text;
    }

    public int getType() {
        return count;
    }

    public void setTitle(String text) {
        this.text = text;
    }

    public void setType(int count) {
        this.count = count;
    }
}
