package com.calverex.smart.ipc.panelmore.model;

import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.devicecontrol.mode.PIRMode;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * The PIR page: its rows (off and the sensitivity levels), a check on one of them, and setting the
 * chosen mode on the device.
 */
public interface ICameraPIRModel extends IPanelMoreModel {

    List<IDisplayableItem> getListShowData();

    void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operateType, boolean newStatus);

    void choosePIRMode(PIRMode mode, Handler handler);
}
