// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.shortcut;

import android.content.Context;
import com.calverex.smart.commonbiz.shortcut.device.domain.model.DeviceModel;

public interface IDeviceShortcutPlugin {
    public default boolean canPinShortcut(Context p0, DeviceModel p1) {
        return false;
    }
    public default void requestPinShortcut(Context p0, DeviceModel p1) {
    }
}
