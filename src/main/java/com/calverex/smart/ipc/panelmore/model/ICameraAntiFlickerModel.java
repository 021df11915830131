package com.calverex.smart.ipc.panelmore.model;

import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.devicecontrol.mode.AntiFlickerMode;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * The anti-flicker page: its rows (off, 50 Hz, 60 Hz), a check on one of them, and setting the
 * chosen mode on the device.
 */
public interface ICameraAntiFlickerModel extends IPanelMoreModel {

    List<IDisplayableItem> getListShowData();

    void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operateType, boolean newStatus);

    void chooseAntiFlickerMode(AntiFlickerMode mode, Handler handler);
}
