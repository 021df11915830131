// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.view;

import android.os.Bundle;
import com.calverex.smart.camera.devicecontrol.mode.MemoryTimeCruiseMode;

public interface ICameraCruiseTimeView {
    public default void setCruiseCustomTime(String p0) {
    }
    public default void setSuccess() {
    }
    public default void setFailed() {
    }
    public default void setCruiseTimeMode(MemoryTimeCruiseMode p0) {
    }
    public default void onActivityCreated(Bundle p0) {
    }
}
