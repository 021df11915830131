package com.dravafen.baby.bean;

/**
 * A language the app can be shown in: its key (as saved under APP_LANGUAGE, e.g. "en-US") and its
 * name in that language, and whether it is the chosen one in the list.
 */
public class LanguageBean {
    private String key;
    private String name;
    private boolean selected;

    public LanguageBean(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
