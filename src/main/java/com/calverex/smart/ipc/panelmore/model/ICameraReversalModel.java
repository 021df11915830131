package com.calverex.smart.ipc.panelmore.model;

import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * The picture flip page: its rows (the flip modes the device offers), a check on one of them, and
 * setting the chosen mode on the device.
 */
public interface ICameraReversalModel extends IPanelMoreModel {

    List<IDisplayableItem> getListShowData();

    void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operateType, boolean newStatus);

    void chooseReversalMode(CameraFlipMode mode, Handler handler);
}
