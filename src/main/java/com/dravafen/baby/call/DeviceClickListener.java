/*
 * Listener that is handed both the child bean and the device bean of a clicked device.
 */
package com.dravafen.baby.call;

import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;

public interface DeviceClickListener {

    void onClickDevice(ChildBean childBean, DeviceBean deviceBean);
}
