package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * The motion alarm interval page: its rows (the intervals the device offers), and a check on one of them.
 */
public interface ICameraMotionAlarmInterValModel extends IPanelMoreModel {

    List<IDisplayableItem> getListShowData();

    void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operateType, boolean newStatus);
}
