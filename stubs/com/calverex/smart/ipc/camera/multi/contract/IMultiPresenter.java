// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.multi.contract;

import androidx.lifecycle.Observer;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import java.util.List;

public interface IMultiPresenter extends IBasePresenter<IMultiModel, IMultiView> {
    public default List getCameraList() {
        return null;
    }
    public default List getAllCameraList() {
        return null;
    }
    public default boolean isIPCGateWay() {
        return false;
    }
    public default RoomBean getCurRoomBean() {
        return null;
    }
    public default void updateRoomBean(RoomBean p0) {
    }
    public default List<RoomBean> getRoomList() {
        return null;
    }
    public default IMultiModel getModel() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IMultiModel.class);
    }
    public default void onObserverChanged(String p0, Object p1, Observer p2) {
    }
}
