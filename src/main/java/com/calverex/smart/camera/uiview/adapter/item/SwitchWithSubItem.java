/*
 * Extends NormaItem with a subtitle and an on/off flag; updateValues changes only the flag.
 */
package com.calverex.smart.camera.uiview.adapter.item;

public class SwitchWithSubItem extends NormaItem {
  String subTitle;
  boolean isOpen;

  public boolean isOpen() {
    return isOpen;
  }

  public void setOpen(boolean open) {
    isOpen = open;
  }

  public void setSubTitle(String subTitle) {
    this.subTitle = subTitle;
  }

  public String getSubTitle() {
    return subTitle;
  }

  @Override
  public boolean updateValues(Object[] values) {
    // Reads only the first element as a Boolean, so the subtitle can be changed only through
    // setSubTitle. For example, [true] on a closed item sets isOpen and returns true.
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
