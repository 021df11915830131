// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.view;

import com.calverex.smart.camera.devicecontrol.mode.MemoryCruiseMode;

public interface ICameraCruiseModeView {
    public default void setSuccess() {
    }
    public default void setFailed() {
    }
    public default void setCruiseMode(MemoryCruiseMode p0) {
    }
}
