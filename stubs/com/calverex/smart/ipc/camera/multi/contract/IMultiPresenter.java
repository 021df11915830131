// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.multi.contract;

import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;

import java.util.List;

/** Presenter of the multi-camera page: the home's cameras, by room. */
public interface IMultiPresenter extends IBasePresenter<IMultiModel, IMultiView> {
    /** The cameras of the chosen room. */
    List<MultiCameraBean> getCameraList();

    /** All cameras of the home. */
    List<MultiCameraBean> getAllCameraList();

    boolean isIPCGateWay();

    RoomBean getCurRoomBean();

    void updateRoomBean(RoomBean bean);

    List<RoomBean> getRoomList();
}
