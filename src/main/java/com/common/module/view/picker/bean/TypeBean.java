/*
 * Pairs a numeric id with a display name; with no setters, an instance keeps the values given to
 * its constructor, and toString returns the name.
 */
package com.common.module.view.picker.bean;

/**
 * 滚轮选择的一项：编号和显示的名字。
 */
public class TypeBean {
    private int id;
    private String name;

    public TypeBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The wheel shows this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
