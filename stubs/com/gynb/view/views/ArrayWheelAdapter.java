/*
 * Stands in for ArrayWheelAdapter of com.gynb.view (a widget library no repository serves): the items of a
 * list, shown by their toString(). length is the widest item in characters, used to size the wheel.
 */
package com.gynb.view.views;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;
    private final int length;

    public ArrayWheelAdapter(List<T> items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int indexOf(T item) {
        return items.indexOf(item);
    }

    public int getLength() {
        return length;
    }
}
