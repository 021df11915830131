package com.calverex.smart.ipc.panelmore.model;

import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.devicecontrol.mode.NightStatusMode;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * The night mode page: its rows (auto, off, on), a check on one of them, and setting the
 * chosen mode on the device.
 */
public interface ICameraNightModeModel extends IPanelMoreModel {

    List<IDisplayableItem> getListShowData();

    void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operateType, boolean newStatus);

    void chooseNightMode(NightStatusMode mode, Handler handler);
}
