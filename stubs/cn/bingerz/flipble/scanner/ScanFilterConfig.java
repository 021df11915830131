/*
 * Stands in for FlipBLE (cn.bingerz.android:flipble, cn.bingerz.flipble), which the Maven mirror here does
 * not serve. One scan filter: a service UUID, a device name and/or a device mac.
 */
package cn.bingerz.flipble.scanner;

import android.bluetooth.le.ScanFilter;
import android.os.ParcelUuid;
import android.text.TextUtils;

public class ScanFilterConfig {
    private final String serviceUUID;
    private final String deviceName;
    private final String deviceMac;

    private ScanFilterConfig(Builder builder) {
        serviceUUID = builder.serviceUUID;
        deviceName = builder.deviceName;
        deviceMac = builder.deviceMac;
    }

    public String getServiceUUID() {
        return serviceUUID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /** The platform filter this config stands for. */
    public ScanFilter toScanFilter() {
        ScanFilter.Builder builder = new ScanFilter.Builder();
        if (!TextUtils.isEmpty(serviceUUID)) {
            builder.setServiceUuid(ParcelUuid.fromString(serviceUUID));
        }
        if (!TextUtils.isEmpty(deviceName)) {
            builder.setDeviceName(deviceName);
        }
        if (!TextUtils.isEmpty(deviceMac)) {
            builder.setDeviceAddress(deviceMac);
        }
        return builder.build();
    }

    public static class Builder {
        private String serviceUUID;
        private String deviceName;
        private String deviceMac;

        public Builder setServiceUUID(String serviceUUID) {
            this.serviceUUID = serviceUUID;
            return this;
        }

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
            return this;
        }

        public ScanFilterConfig build() {
            return new ScanFilterConfig(this);
        }
    }
}
