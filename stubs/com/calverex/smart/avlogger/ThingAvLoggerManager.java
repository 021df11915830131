// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.avlogger;

import com.calverex.smart.android.ble.api.LeScanSetting;
import com.calverex.smart.audioengine.toolkit.api.ILibLoader;

public class ThingAvLoggerManager {
    public static ThingAvLoggerManager.Builder Builder() {
        return null;
    }
    public static class Builder {
        public ThingAvLoggerManager.Builder setILibLoader(ILibLoader p0) {
            return null;
        }
        public ThingAvLoggerManager.Builder setILog(Object p0) {
            return null;
        }
        public LeScanSetting build() {
            return null;
        }
    }

}
