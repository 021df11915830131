/*
 * Extends NormaItem with an on/off flag, which updateValues changes.
 */
package com.calverex.smart.camera.uiview.adapter.item;

public class SwitchItem extends NormaItem {
  boolean isOpen;

  public boolean isOpen() {
    return isOpen;
  }

  public void setOpen(boolean open) {
    isOpen = open;
  }

  @Override
  public boolean updateValues(Object[] values) {
    // Only the first element is read and it must be a Boolean. For example, [false] on an open
    // switch clears isOpen and returns true.
    if (values != null && values.length >= 1) {
      Object obj = values[0];
      if (obj instanceof Boolean) return updateCheckStatus((Boolean) obj);
    }
    return false;
  }

  private boolean updateCheckStatus(boolean isOpen) {
    if (this.isOpen != isOpen) {
      this.isOpen = isOpen;
      return true;
    }
    return false;
  }
}
