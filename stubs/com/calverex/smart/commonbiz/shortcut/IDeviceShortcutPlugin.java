// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.shortcut;

import android.content.Context;
import com.calverex.smart.commonbiz.shortcut.device.domain.model.DeviceModel;

public interface IDeviceShortcutPlugin {
    boolean canPinShortcut(Context p0, DeviceModel p1);
    void requestPinShortcut(Context p0, DeviceModel p1);
}
