package com.calverex.smart.camera.uiview.adapter.item;

/**
 * Section header row. Theme 0 is the plain header, theme 1 the larger main title
 * (DelegateUtil.generateMainTitleItem).
 */
public class TitleItem extends NormaItem {
    private int theme;

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    @Override
    public boolean updateValues(Object[] values) {
        return false;
    }
}
