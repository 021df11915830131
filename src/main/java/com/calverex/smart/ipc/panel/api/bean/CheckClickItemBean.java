/*
 * Mutable SettingItemBean for a row with title, subtitle, clickable, arrow and text-selectable
 * flags, and an int checkbox status. It has accessors only, with no validation.
 */
package com.calverex.smart.ipc.panel.api.bean;

public class CheckClickItemBean implements SettingItemBean {
    String subTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * title is private while the other fields are package-private, so code in this package can
     * read subTitle directly but not title.
     */
    private String title;
    boolean isClickable;
    /**
     * A new item reports isShowArrow() true until setShowArrow(false) is called.
     */
    boolean isShowArrow = true;
    boolean textIsSelectable = false;
    /**
     * Stored as a raw int with no range check; it is 0 until set.
     */
    int checkboxStatus;

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public boolean isTextIsSelectable() {
        return textIsSelectable;
    }

    public void setTextIsSelectable(boolean textIsSelectable) {
        this.textIsSelectable = textIsSelectable;
    }

    public int getCheckboxStatus() {
        return checkboxStatus;
    }

    public void setCheckboxStatus(int checkboxStatus) {
        this.checkboxStatus = checkboxStatus;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
