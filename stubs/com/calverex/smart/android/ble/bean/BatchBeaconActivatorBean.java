// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.ble.bean;

public class BatchBeaconActivatorBean {
    public static class Builder {
        private Object homeId;
        public void setHomeId(Object p0) {
            this.homeId = p0;
        }
    }

}
