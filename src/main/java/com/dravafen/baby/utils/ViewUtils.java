package com.dravafen.baby.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * View helpers shared by the screens: a larger touch area for small icons, and dimming or disabling the
 * children of a panel when its device goes offline.
 */
public class ViewUtils {

    /**
     * Grows the touch area of the view by size pixels on every side, through a TouchDelegate on its parent.
     * Posted, so the view's bounds are known once it has been laid out.
     */
    public static void expendTouchArea(final View view, final int size) {
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.top -= size;
                rect.bottom += size;
                rect.left -= size;
                rect.right += size;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    /**
     * Every image of the group (nested ones too) shows full when enable, else dimmed to 0.4 as the offline
     * switches are.
     */
    public static void setImageAlpha(ViewGroup viewGroup, boolean enable) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ImageView) {
                child.setAlpha(enable ? 1F : 0.4F);
            } else if (child instanceof ViewGroup) {
                setImageAlpha((ViewGroup) child, enable);
            }
        }
    }

    /**
     * Enables or disables the group and every child in it (nested ones too).
     */
    public static void setChildViewEnable(View view, boolean enable) {
        view.setEnabled(enable);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setChildViewEnable(viewGroup.getChildAt(i), enable);
            }
        }
    }
}
