/*
 * Extends NormaItem with a subtitle, an icon URL string, an arrow flag that starts true, a
 * clickable flag and a bold-title flag. All of these are set through setters, because updateValues
 * always returns false.
 */
package com.calverex.smart.camera.uiview.adapter.item;

public class ClickItem extends NormaItem {
    String subTitle;
    String iconUrl;
    boolean isShowArrow = true;
    boolean isClickable;
    boolean isTitleBold;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public void setIconUrl(String iconUrl){
        this.iconUrl = iconUrl;
    }
    public String getIconUrl() {
        return iconUrl;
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

    /**
     * Returns true and stores the new subtitle only when it is not equal to the current one; the
     * current subTitle must be non-null because equals is called on it.
     */
    private boolean updateSubTitle(String newSubTitle) {
        if (!this.subTitle.equals(newSubTitle)) {
            this.subTitle = newSubTitle;
            return true;
        }
        return false;
    }

    public boolean isTitleBold() {
        return isTitleBold;
    }

    public void setTitleBold(boolean titleBold) {
        isTitleBold = titleBold;
    }

    @Override
    public boolean updateValues(Object[] values) {
        return false;
    }
}
