package com.calverex.smart.camera.uiview.adapter.item;

import java.util.List;

/**
 * Holds an id and a text label, both fixed at construction; it has no sub-objects and updateValues
 * always returns false.
 */
public class TextItem implements IDisplayableItem {
  String id;
  String btText;

  public TextItem(String id, String btText) {
    this.id = id;
    this.btText = btText;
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
