// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.rnpanel.api;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;

public interface ICameraSettingManager {
    public default void gotoCameraSettingsRouter(String p0, ITUNIChannelCallback<ThingPluginResult<? extends Object>> p1, ITUNIChannelCallback<ThingPluginResult<? extends Object>> p2) {
    }
    public default void couldChangeTalkbackMode(String p0, ITUNIChannelCallback<ThingPluginResult<Object>> p1, ITUNIChannelCallback<ThingPluginResult<Object>> p2) {
    }
}
