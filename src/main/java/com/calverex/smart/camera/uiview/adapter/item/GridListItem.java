/*
 * Holds an id that can be changed, a theme id and a list of ThirdControlBean objects;
 * getSubObjects returns that list. Until setList is called the list is null, and updateValues
 * always returns false.
 */
package com.calverex.smart.camera.uiview.adapter.item;

import com.calverex.smart.camera.uiview.bean.ThirdControlBean;

import java.util.ArrayList;
import java.util.List;

public class GridListItem implements IDisplayableItem<ThirdControlBean> {

  public int getCurThemeId() {
    return curThemeId;
  }

  public void setCurThemeId(int curThemeId) {
    this.curThemeId = curThemeId;
  }

  String id;
  private ArrayList<ThirdControlBean> list;
  private int curThemeId;

  public GridListItem(String id) {
    this.id = id;
  }

  @Override
  public List getSubObjects() {
    // Returns the stored list reference itself, so any later change to that list is seen through
    // this method.
    return list;
  }

  public void setList(ArrayList<ThirdControlBean> list) {
    this.list = list;
  }

  @Override
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  @Override
  public boolean updateValues(Object[] values) {
    return false;
  }
}
