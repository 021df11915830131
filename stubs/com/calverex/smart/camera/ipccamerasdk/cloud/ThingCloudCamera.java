// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.ipccamerasdk.cloud;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;

public class ThingCloudCamera implements IThingCloudCamera {
    /** No cloud video is playing, so there is no recording to stop (-1). */
    public int stopRecordLocalMp4(OperationDelegateCallBack p0) {
        return -1;
    }
}
