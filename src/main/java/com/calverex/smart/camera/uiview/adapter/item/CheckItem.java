/*
 * Extends NormaItem with a subtitle, a checked flag, an animation flag and an icon resource id.
 * Only the checked flag can be changed through updateValues.
 */
package com.calverex.smart.camera.uiview.adapter.item;

public class CheckItem extends NormaItem {
  private String subTitle;
  private boolean isChecked;
  private boolean isInAnim;
  private int iconResId;

  public String getSubTitle() {
    return subTitle;
  }

  public void setSubTitle(String subTitle) {
    this.subTitle = subTitle;
  }

  public boolean isChecked() {
    return isChecked;
  }

  public void setChecked(boolean checked) {
    isChecked = checked;
  }

  private boolean updateCheckStatus(boolean isChecked) {
    if (this.isChecked != isChecked) {
      this.isChecked = isChecked;
      return true;
    }
    return false;
  }

  public int getIconResId() {
    return iconResId;
  }

  public void setIconResId(int iconResId) {
    this.iconResId = iconResId;
  }

  public boolean isInAnim() {
    return isInAnim;
  }

  public void setInAnim(boolean inAnim) {
    isInAnim = inAnim;
  }

  @Override
  public boolean updateValues(Object[] values) {
    // Only the first element is read, and it must be a Boolean. For example, [true] on an
    // unchecked item sets isChecked and returns true; a second [true] returns false.
    if (values != null && values.length >= 1) {
      Object obj = values[0];
      if (obj instanceof Boolean) return updateCheckStatus((Boolean) obj);
    }
    return false;
  }
}
