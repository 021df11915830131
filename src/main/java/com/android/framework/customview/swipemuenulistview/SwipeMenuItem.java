/*
 * Holds one swipe-menu button's icon, background and width until a SwipeMenuListView row builds an
 * ImageView from them through the package-private getters.
 */
package com.android.framework.customview.swipemuenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu: its icon, its background and its width in pixels.
 */
public class SwipeMenuItem {

    private final Context mContext;
    private Drawable icon;
    private Drawable background;
    private int width;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setIcon(int resId) {
        // Loads the drawable at once, against the context's theme.
        this.icon = mContext.getResources().getDrawable(resId, mContext.getTheme());
    }

    Drawable getIcon() {
        return icon;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    Drawable getBackground() {
        return background;
    }

    /**
     * In pixels. This is the button's exact width and is added into the row's menu width; left at
     * 0, the button takes no space.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    int getWidth() {
        return width;
    }
}
