/*
 * Extends NormaItem with a subtitle, a three-state check status (NONE, ON or OFF), an arrow flag
 * that starts true and a clickable flag. updateValues walks an array of mixed values. It sends
 * each CHECK_STATUS to the check-status update and each String to the subtitle update, and returns
 * a boolean saying whether something changed.
 */
package com.calverex.smart.camera.uiview.adapter.item;

public class ButtonMessageItem extends NormaItem {
    String subTitle;
    CHECK_STATUS checkboxStatus;
    boolean isShowArrow = true;
    boolean isClickable;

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
     * Stores the new status and returns true only when it differs from the current one; enum
     * constants compare by identity, so != is enough here.
     */
    private boolean updateCheckBoxStatus(CHECK_STATUS newStatus) {
        if (checkboxStatus != newStatus) {
            setCheckStatus(newStatus);
            return true;
        }
        return false;
    }
    /**
     * Calls equals on the current subtitle, so subTitle must be set before a String update
     * arrives.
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
        // Values of other types are skipped, and each match reassigns isChanged; for example, [ON,
        // "x"] returns the result of the subtitle update.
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
