/*
 * Mutable SettingItemBean for a clickable row with icon URL, title, subtitle, bold-title,
 * clickable and arrow flags. It has accessors only.
 */
package com.calverex.smart.ipc.panel.api.bean;

public class ClickItemBean implements SettingItemBean {
    String iconUrl;
    String subTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Package-private, unlike the private title in CheckClickItemBean.
     */
    String title;
    boolean isTitleBold;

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

    boolean isClickable;
    /**
     * Starts true, so a new item shows the arrow unless it is turned off.
     */
    boolean isShowArrow = true;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isTitleBold() {
        return isTitleBold;
    }

    public void setTitleBold(boolean titleBold) {
        isTitleBold = titleBold;
    }
}
