// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.multi.contract;

import com.calverex.smart.home.sdk.bean.RoomBean;
import java.util.List;

public interface IMultiPresenter {
    List getCameraList();
    List getAllCameraList();
    boolean isIPCGateWay();
    RoomBean getCurRoomBean();
    void updateRoomBean(RoomBean p0);
    Object getRoomList();
}
