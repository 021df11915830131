/*
 * Holds a mask's layout resource id, a tag string and whether a tap on the background may dismiss
 * it. MaskFragment uses these beans as queue keys, and because equals and hashCode aren't
 * overridden, each instance is its own key.
 */
package com.calverex.smart.uispecs.component.mask.bean;

public class MaskBean {
    private int layoutId;
    private String layoutTag;
    private boolean cancelable;

    public MaskBean(int layoutId, String layoutTag, boolean cancelable) {
        this.layoutId = layoutId;
        this.layoutTag = layoutTag;
        this.cancelable = cancelable;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public String getLayoutTag() {
        return layoutTag;
    }

    public void setLayoutTag(String layoutIds) {
        this.layoutTag = layoutIds;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
