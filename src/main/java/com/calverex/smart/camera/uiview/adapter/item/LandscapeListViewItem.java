/*
 * Carries no data: its id and sub-objects are null, and value updates never report a change.
 */
package com.calverex.smart.camera.uiview.adapter.item;

import java.util.List;

public class LandscapeListViewItem implements IDisplayableItem {

 
    @Override
    public String getId() {
        return null;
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
