/*
 * Helpers for adding and removing child views that check parents and indexes and print exceptions
 * instead of throwing. The level-based addView keeps children ordered by a ViewLevel tag, so
 * higher levels stay later in the child order.
 */
package com.calverex.smart.ipc.camera.multi.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.calverex.smart.ipc.camera.ui.R;

public class ViewUtil {


    /**
     * Levels are compared by their numbers; a child without a level tag is treated as NONE.
     */
    public enum ViewLevel {
        NONE(0),
        LOW(1),
        MEDIUM(100),
        HIGH(1000);
        int level;

        ViewLevel(int level) {
            this.level = level;
        }
    }

    public static void removeFromParent(View view) {
        if (null == view) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            // An exception from removeView is printed and swallowed.
            try {
                viewGroup.removeView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true whenever the view had no parent, even if addView then threw; returns false for
     * a null view or one that is already attached.
     */
    public static boolean addView(ViewGroup viewGroup, View view) {
        if (null == view) {
            return false;
        }
        if (null == view.getParent()) {
            try {
                viewGroup.addView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }


    /**
     * Same as the two-argument version but inserts at index, with an out-of-range index failing
     * inside the try.
     */
    public static boolean addView(ViewGroup viewGroup, View view, int index) {
        if (null == view) {
            return false;
        }
        if (null == view.getParent()) {
            try {
                viewGroup.addView(view, index);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }


    public static View getViewByIndex(ViewGroup viewGroup, int index) {
        if (null == viewGroup || index < 0 || index >= viewGroup.getChildCount()) {
            return null;
        }
        return viewGroup.getChildAt(index);
    }


    /**
     * Inserts the view after every leading child whose level is at or below its own and stops at
     * the first higher one. For children tagged LOW, MEDIUM and HIGH, adding MEDIUM goes to index
     * 2, after the existing MEDIUM. The view must not already have a parent, because addView
     * rejects attached views.
     */
    public static void addView(ViewGroup viewGroup, View view, ViewLevel level) {
        int index = 0;
        int childCount = viewGroup.getChildCount();
        int viewLevel = level.level;
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            Object tag = childAt.getTag(R.id.view_level);
            ViewLevel childLevel = tag instanceof ViewLevel ? ((ViewLevel) tag) : ViewLevel.NONE;
            if (childLevel.level <= viewLevel) {
                index++;
            } else {
                break;
            }
        }
        // The tag is stored so later level-based inserts can place views relative to this one.
        view.setTag(R.id.view_level, level);
        viewGroup.addView(view, index);
    }

}
