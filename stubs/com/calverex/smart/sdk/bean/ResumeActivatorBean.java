// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

/** What resuming a paused activation needs: how to resume, the device and the Wi-Fi it joins. */
public class ResumeActivatorBean {
    public int resumeType;
    public String uuid;
    public String ssid;
    public String password;

    public static class Builder {
        private final ResumeActivatorBean bean = new ResumeActivatorBean();

        public Builder setResumeType(int resumeType) {
            bean.resumeType = resumeType;
            return this;
        }
        public Builder setUuid(String uuid) {
            bean.uuid = uuid;
            return this;
        }
        public Builder setSsid(String ssid) {
            bean.ssid = ssid;
            return this;
        }
        public Builder setPassword(String password) {
            bean.password = password;
            return this;
        }
        public ResumeActivatorBean build() {
            return bean;
        }
    }
}
