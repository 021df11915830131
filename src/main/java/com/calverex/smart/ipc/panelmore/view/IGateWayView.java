package com.calverex.smart.ipc.panelmore.view;

import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.List;

/**
 * The screen listing the sub-devices of a camera gateway.
 */
public interface IGateWayView {

    void showError();

    void updateSubDeviceList(List<DeviceBean> deviceBeans);
}
