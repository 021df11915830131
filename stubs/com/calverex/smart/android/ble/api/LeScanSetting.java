// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.ble.api;

public class LeScanSetting {
    public static class Builder {
        public LeScanSetting.Builder setTimeout(int p0) {
            return null;
        }
        public LeScanSetting.Builder addScanType(String p0) {
            return null;
        }
        public LeScanSetting build() {
            return null;
        }
    }

}
