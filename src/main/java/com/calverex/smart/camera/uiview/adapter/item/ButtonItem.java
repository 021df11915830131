/*
 * Holds the id and label of a button row, plus a bold flag that can be changed after construction;
 * it has no sub-objects.
 */
package com.calverex.smart.camera.uiview.adapter.item;

import java.util.List;

public class ButtonItem implements IDisplayableItem{
    String id;
    String btText;
    boolean isBold;

    public ButtonItem(String id, String btText) {
        this.id =id;
        this.btText =btText;
    }
    public void setBold(boolean bold) {
        isBold = bold;
    }
    public boolean isBold() {
        return isBold;
    }

    public String getBtText() {
        return btText;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List getSubObjects() {
        return null;
    }

    @Override
    public boolean updateValues(Object[] values) {
        return false;
    }
}
