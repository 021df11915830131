// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public interface IThingCameraMessage {
    void getAlarmDetectionMessageList(String p0, int p1, int p2, Object p3, int p4, int p5, IThingResultCallback p6);
    void destroy();
}
