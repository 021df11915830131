// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.base.event;

import com.calverex.smart.asynclib.Async;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import java.util.List;

public interface NetWorkStatusEvent {
    public default void onEvent(NetWorkStatusEventModel p0) {
    }
    public default int callMode() {
        return 0;
    }
    public default void setMuteValue(ICameraP2P.PLAYMODE p0) {
    }
    public default void deletePlaybackDataByDay(String p0) {
    }
    public default void pausePlayBackDownload() {
    }
    public default void resumePlayBackDownload() {
    }
    public default boolean isSupportPlayMode() {
        return false;
    }
    public default void seekBackVideo(TimePieceBean p0) {
    }
    public default List<TimePieceBean> getPlaybackDataInDay(String p0) {
        return null;
    }
    public default void setPlayMode(ICameraP2P.PLAYMODE p0) {
    }
    public default void startPtz(PTZDirection p0) {
    }
}
