// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.shortcut.api;

import android.content.Context;
import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.commonbiz.shortcut.IDeviceShortcutPlugin;

public class AbsShortcutService extends MicroService {
    public IDeviceShortcutPlugin factory(Context p0, int p1) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IDeviceShortcutPlugin.class);
    }
}
