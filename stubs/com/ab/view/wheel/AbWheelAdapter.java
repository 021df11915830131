/*
 * Stands in for AndBase (com.ab, a jar-only library that no repository serves). The items of an AbWheelView.
 */
package com.ab.view.wheel;

public interface AbWheelAdapter {
    int getItemsCount();

    String getItem(int index);

    /** The widest item in characters. */
    int getMaximumLength();
}
