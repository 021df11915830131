package com.calverex.smart.camera.uiview.adapter.item;

import java.util.List;

/**
 * One row of a settings list. The id names the row (and the function behind it), the sub-objects
 * are the entries a grid row shows, and updateValues applies new values, returning whether the row
 * changed and so has to be redrawn.
 */
public interface IDisplayableItem<T> {

    String getId();

    List<T> getSubObjects();

    boolean updateValues(Object[] values);
}
