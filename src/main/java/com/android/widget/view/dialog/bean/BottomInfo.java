/*
 * Serializable list entry whose name is shown as row text and whose integer id is reported on
 * click.
 */
package com.android.widget.view.dialog.bean;

import java.io.Serializable;

public class BottomInfo implements Serializable {
    public String name;
    public int id;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
