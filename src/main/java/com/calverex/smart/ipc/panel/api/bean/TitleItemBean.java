package com.calverex.smart.ipc.panel.api.bean;

/**
 * Section header row; theme 1 is the larger main title.
 */
public class TitleItemBean implements SettingItemBean {
    private String title;
    private int theme;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }
}
