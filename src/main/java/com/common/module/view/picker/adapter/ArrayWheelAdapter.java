package com.common.module.view.picker.adapter;

import java.util.List;

/**
 * Items of a WheelView, kept in the list given; each is shown as its toString().
 */
public class ArrayWheelAdapter<T> {

    /**
     * The list is kept as given, not copied, so later changes to the caller's list show up in the
     * wheel.
     */
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    /**
     * The index must lie in 0 to getItemsCount() - 1; anything else throws, as List.get does.
     */
    public T getItem(int index) {
        return items.get(index);
    }
}
