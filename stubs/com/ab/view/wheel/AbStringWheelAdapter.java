/*
 * Stands in for AndBase (com.ab, a jar-only library that no repository serves). The items of a list of strings.
 */
package com.ab.view.wheel;

import java.util.List;

public class AbStringWheelAdapter implements AbWheelAdapter {
    private final List<String> items;

    public AbStringWheelAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int getMaximumLength() {
        int length = 0;
        for (String item : items) {
            length = Math.max(length, item == null ? 0 : item.length());
        }
        return length;
    }
}
