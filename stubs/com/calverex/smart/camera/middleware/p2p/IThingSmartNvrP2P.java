// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.p2p;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import java.util.List;

public interface IThingSmartNvrP2P {
    public default void registerP2PStatusListener(AbsP2pCameraListener p0) {
    }
    /**
     * In this stub isConnected always gives false, and connect and the others do nothing.
     */
    public default boolean isConnected() {
        return false;
    }
    public default void connect(String p0, OperationDelegateCallBack p1) {
    }
    public default void bindSubDevicesInfo(List<String> p0, OperationDelegateCallBack p1) {
    }
    public default void disConnect(Object p0) {
    }
    public default void unRegisterP2PStatusListener(AbsP2pCameraListener p0) {
    }
    public default void destroyNvr(Object p0) {
    }
}
