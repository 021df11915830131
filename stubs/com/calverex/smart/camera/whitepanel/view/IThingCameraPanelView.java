// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.whitepanel.view;

import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;

public interface IThingCameraPanelView {
    public default void screenToolBarShow(boolean isShow) {
    }
    public default boolean isScreenOperatorVisible() {
        return false;
    }
    public default void startRecordRefresh(ICameraP2P.PLAYMODE mode) {
    }
    public default void stopRecordRefresh() {
    }
    public default void updatePlayUIStatus(boolean isPlay) {
    }
}
