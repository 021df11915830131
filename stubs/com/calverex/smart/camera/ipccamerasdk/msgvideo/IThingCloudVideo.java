// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.ipccamerasdk.msgvideo;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;

public interface IThingCloudVideo {
    void generateCloudCameraView(IRegistorIOTCListener p0);
}
