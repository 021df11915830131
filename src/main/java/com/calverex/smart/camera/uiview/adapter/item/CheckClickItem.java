/*
 * Extends NormaItem with a subtitle, a three-state check status, an arrow flag that starts true, a
 * clickable flag and a text-selectable flag that starts false. updateValues goes through an array
 * of mixed values. It sends each CHECK_STATUS to the status update and each String to the subtitle
 * update, and returns whether a change was made.
 */
package com.calverex.smart.camera.uiview.adapter.item;

public class CheckClickItem extends NormaItem {
    String subTitle;
    CHECK_STATUS checkboxStatus;
    boolean isShowArrow = true;
    boolean isClickable;
    boolean textIsSelectable = false;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public boolean isClickable() {
        return isClickable;
    }
    public boolean isTextIsSelectable() {
        return textIsSelectable;
    }

    public void setTextIsSelectable(boolean textIsSelectable) {
        this.textIsSelectable = textIsSelectable;
    }
    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public CHECK_STATUS getCheckStatus() {
        return checkboxStatus;
    }

    public void setCheckStatus(CHECK_STATUS checkboxStatus) {
        this.checkboxStatus = checkboxStatus;
    }

    /**
     * Returns true only when the new status differs from the stored one by identity, and in that
     * case stores it through setCheckStatus.
     */
    private boolean updateCheckBoxStatus(CHECK_STATUS newStatus) {
        if (checkboxStatus != newStatus) {
            setCheckStatus(newStatus);
            return true;
        }
        return false;
    }
    /**
     * Calls equals on the stored subtitle, so subTitle must be non-null before a String value is
     * passed in.
     */
    private boolean updateSubTitle(String newSubTitle) {
        if (!this.subTitle.equals(newSubTitle)) {
            this.subTitle = newSubTitle;
            return true;
        }
        return false;
    }

    public enum CHECK_STATUS {
        NONE,
        ON,
        OFF
    }
    @Override
    public boolean updateValues(Object[] values) {
        boolean isChanged = false;
        // A null or empty array returns false. With several matching values the result comes from
        // the last one handled; for example, ["a", OFF] returns the status update's result.
        if (values != null && values.length > 0) {
            for (Object obj : values) {
                if (obj instanceof CHECK_STATUS) {
                    isChanged = updateCheckBoxStatus((CHECK_STATUS) obj);
                }else if (obj instanceof String) {
                    isChanged = updateSubTitle((String) obj);
                }
            }
        }
        return isChanged;
    }
}
