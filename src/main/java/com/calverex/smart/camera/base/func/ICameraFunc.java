package com.calverex.smart.camera.base.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * One camera setting (or panel action) shown in a settings list: whether the device supports it,
 * the rows it shows, and what a tap, check, switch or seek on one of its rows does. Results go
 * back to the caller as messages on the given handler.
 */
public interface ICameraFunc {

    /**
     * The kind of user action on a row.
     */
    enum OPERATE_TYPE {
        CLICK, CHECK, SWITCH, SEEK
    }

    String getId();

    int getNameResId();

    boolean isSupport();

    List<IDisplayableItem> getDisplayableItemClassType(Context context);

    void onOperate(String id, OPERATE_TYPE type, boolean isSelected, Handler handler);

    void onOperate(String id, OPERATE_TYPE type, int selectPosition, Handler handler);

    /**
     * The tag that the dynamic settings order names this function by, or null when it has none.
     */
    default String dynamicTypeName() {
        return null;
    }
}
