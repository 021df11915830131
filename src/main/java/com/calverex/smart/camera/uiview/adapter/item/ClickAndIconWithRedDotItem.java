/*
 * Extends NormaItem with an arrow flag that starts true, a clickable flag, a red-dot flag and an
 * icon resource id, each set by plain setters.
 */
package com.calverex.smart.camera.uiview.adapter.item;

public class ClickAndIconWithRedDotItem extends NormaItem {
    boolean isShowArrow = true;
    boolean isClickable;
    boolean showRedDot;
    int iconResId;

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    @Override
    public boolean updateValues(Object[] values) {
        return false;
    }
}
