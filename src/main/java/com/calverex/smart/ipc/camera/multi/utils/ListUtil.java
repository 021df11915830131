/*
 * Null-tolerant list helpers that return -1 or null for a null list or a bad index instead of
 * throwing.
 */
package com.calverex.smart.ipc.camera.multi.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {

    /**
     * Uses indexOf, so matching follows equals and finds the first equal element.
     */
    public static <T> int getIndexObject(List<T> tList, T object) {
        if (null == tList || null == object) {
            return -1;
        }
        return tList.indexOf(object);
    }

    public static <T> T getListObject(List<T> tList, int index) {
        if (null == tList) {
            return null;
        }
        if (index < 0 || index >= tList.size()) {
            return null;
        }
        return tList.get(index);
    }

    /**
     * toIndex is clamped to the size, so a size 5, from 3, to 10 request gives elements 3..4.
     * fromIndex equal to the size gives an empty list, and the result is a subList view of the
     * original.
     */
    public static <T> List<T> subList(List<T> tList, int fromIndex, int toIndex) {
        if (null == tList || fromIndex < 0 || fromIndex > tList.size() || toIndex < fromIndex) {
            return null;
        }
        int min = Math.min(toIndex, tList.size());
        if (min < fromIndex) {
            return null;
        }
        return tList.subList(fromIndex, min);
    }

    /**
     * Returns a new shallow ArrayList copy, or null for a null list.
     */
    public static <T> List<T> copyArrayList(List<T> tList) {
        if (null == tList) {
            return null;
        }
        return new ArrayList<T>(tList);
    }


}
