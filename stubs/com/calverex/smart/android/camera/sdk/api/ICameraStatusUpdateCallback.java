// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.android.camera.sdk.bean.CameraStatus;

public interface ICameraStatusUpdateCallback {
    void update(CameraStatus p0);
}
