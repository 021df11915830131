package com.dravafen.baby.utils.collection;

import java.util.LinkedList;

/**
 * A list that keeps at most its capacity of the latest entries: adding to a full list drops the
 * oldest one.
 */
public class LimitedList<E> extends LinkedList<E> {
    private final int capacity;

    public LimitedList(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public synchronized boolean add(E e) {
        boolean added = super.add(e);
        while (size() > capacity) {
            removeFirst();
        }
        return added;
    }
}
