/*
 * Stands in for the wheel adapter of com.gynb.view (a widget library no repository serves): the items a
 * WheelView shows.
 */
package com.gynb.view.views;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
