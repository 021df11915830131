package com.dravafen.baby.bean;

/**
 * One row of the marketplace list: a store (parent row, which opens and closes its group) or one
 * of its areas (child row, which names its group).
 */
public class MarketPlaceBean {
    private String name;
    private String areaName;
    private String url;
    private String groupName;
    private boolean isParent;
    private boolean isOpen;

    public MarketPlaceBean(String name, String areaName, String url, String groupName, boolean isParent) {
        this.name = name;
        this.areaName = areaName;
        this.url = url;
        this.groupName = groupName;
        this.isParent = isParent;
    }

    public String getName() {
        return name;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getUrl() {
        return url;
    }

    public boolean isParent() {
        return isParent;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
