// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.ble.bean;

import com.calverex.smart.android.ble.api.ScanDeviceBean;
import java.util.List;

/** Beacon devices activated together into one home, within one time limit (ms). */
public class BatchBeaconActivatorBean {
    public long homeId;
    public long timeout;
    public List<ScanDeviceBean> scanDeviceList;

    public static class Builder {
        private final BatchBeaconActivatorBean bean = new BatchBeaconActivatorBean();

        public Builder setHomeId(long homeId) {
            bean.homeId = homeId;
            return this;
        }
        public Builder setTimeout(long timeout) {
            bean.timeout = timeout;
            return this;
        }
        public Builder setScanDeviceList(List<ScanDeviceBean> scanDeviceList) {
            bean.scanDeviceList = scanDeviceList;
            return this;
        }
        public BatchBeaconActivatorBean build() {
            return bean;
        }
    }
}
