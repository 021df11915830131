// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.ble.api;

import java.util.ArrayList;
import java.util.List;

/** How long a Bluetooth LE scan runs and which kinds of device it looks for. */
public class LeScanSetting {
    private final int timeout;
    private final List<String> scanTypes;

    LeScanSetting(int timeout, List<String> scanTypes) {
        this.timeout = timeout;
        this.scanTypes = scanTypes;
    }

    public static class Builder {
        private int timeout;
        private final List<String> scanTypes = new ArrayList<>();

        public LeScanSetting.Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public LeScanSetting.Builder addScanType(String scanType) {
            scanTypes.add(scanType);
            return this;
        }

        public LeScanSetting build() {
            return new LeScanSetting(timeout, new ArrayList<>(scanTypes));
        }
    }

}
