// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.ble.bean;

public class QueryWifiSetting {
    public static class Builder {
        private Object size;
        public void setSize(Object p0) {
            this.size = p0;
        }
    }

}
