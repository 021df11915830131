/*
 * Stands for a blank gap with an optional height; the height stays -1 unless a positive value is
 * given.
 */
package com.calverex.smart.camera.uiview.adapter.item;

import java.util.List;

public class SpaceItem implements IDisplayableItem {

    private static final String ID_SPACE_ITEM = "ID_SPACE_ITEM";
    private int spaceHeight = -1;

    public SpaceItem() {
    }

    public SpaceItem(int height) {
        // A height of zero or less leaves spaceHeight at -1, the same as the no-argument
        // constructor; for example, SpaceItem(0) gives -1.
        if(height > 0)spaceHeight = height;
    }

    public int getSpaceHeight() {
        return spaceHeight;
    }

    @Override
    public String getId() {
        // Every SpaceItem returns this same constant id.
        return ID_SPACE_ITEM;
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
