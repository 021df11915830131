// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.bean;

public class ApHandlerBean {
    public static class Builder {
        private Object size;
        private Object ssid;
        public void setSsid(Object p0) {
            this.ssid = p0;
        }
        public void setSize(Object p0) {
            this.size = p0;
        }
    }

}
