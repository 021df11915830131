// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.bean;

/** What an AP-mode request to the device carries: the Wi-Fi to join, or how many networks to list and how long to wait. */
public class ApHandlerBean {
    public String ssid;
    public String password;
    public int size;
    public long timeout;

    public static class Builder {
        private final ApHandlerBean bean = new ApHandlerBean();

        public Builder setSsid(String ssid) {
            bean.ssid = ssid;
            return this;
        }
        public Builder setPassword(String password) {
            bean.password = password;
            return this;
        }
        public Builder setSize(int size) {
            bean.size = size;
            return this;
        }
        public Builder setTimeout(long timeout) {
            bean.timeout = timeout;
            return this;
        }
        public ApHandlerBean build() {
            return bean;
        }
    }
}
