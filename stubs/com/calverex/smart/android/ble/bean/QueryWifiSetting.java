// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.ble.bean;

/** A request for the Wi-Fi networks a device sees: how many, how long to wait, which device. */
public class QueryWifiSetting {
    public int size;
    public long timeout;
    public String uuid;

    public static class Builder {
        private final QueryWifiSetting setting = new QueryWifiSetting();

        public Builder setSize(int size) {
            setting.size = size;
            return this;
        }
        public Builder setTimeout(long timeout) {
            setting.timeout = timeout;
            return this;
        }
        public Builder setUuid(String uuid) {
            setting.uuid = uuid;
            return this;
        }
        public QueryWifiSetting build() {
            return setting;
        }
    }
}
