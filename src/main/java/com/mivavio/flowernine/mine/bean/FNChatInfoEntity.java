/*
 * Serializable holder for a chat entry's content, time and title strings, kept in public fields
 * with plain getters and setters, so it can go through Java serialization, for example as an
 * Android Bundle extra.
 */
package com.mivavio.flowernine.mine.bean;

import java.io.Serializable;

public class FNChatInfoEntity implements Serializable {
    public String content;
    public String time;
    public String title;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
