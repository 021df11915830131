package com.calverex.smart.camera.uiview.adapter.item;

import java.util.List;

/**
 * Base of the plain settings rows: an id, a title and where the row sits in its group, which the
 * delegates use to pick the row background (rounded top, middle, rounded bottom or both).
 */
public abstract class NormaItem implements IDisplayableItem {

    public enum LOCATE {
        START, MIDDLE, END, SINGLE
    }

    private String id;
    private CharSequence title;
    private LOCATE locate = LOCATE.MIDDLE;
    /** The row's value is not yet confirmed by the device; the delegates then show the alert icon. */
    private boolean notSynchronized;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null ? null : title.toString();
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public LOCATE getLocate() {
        return locate;
    }

    public void setLocate(LOCATE locate) {
        this.locate = locate;
    }

    public boolean isNotSynchronized() {
        return notSynchronized;
    }

    @Override
    public List getSubObjects() {
        return null;
    }
}
