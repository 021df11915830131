// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import com.calverex.sdk.matter.activator.SetupPayload;

/** What commissioning a connected Matter device needs. */
public class CommissioningParameters {
    public long spaceId;
    public ConnectResult connectResult;
    public SetupPayload setupPayload;
    public String token;
    public long timeOut;
    public String ssid;
    public String password;
    public String gwId;

    public static class Builder {
        private final CommissioningParameters parameters = new CommissioningParameters();

        public Builder spaceId(long spaceId) {
            parameters.spaceId = spaceId;
            return this;
        }
        public Builder connectDeviceResult(ConnectResult connectResult) {
            parameters.connectResult = connectResult;
            return this;
        }
        public Builder setupPayload(SetupPayload setupPayload) {
            parameters.setupPayload = setupPayload;
            return this;
        }
        public Builder token(String token) {
            parameters.token = token;
            return this;
        }
        public Builder timeOut(long timeOut) {
            parameters.timeOut = timeOut;
            return this;
        }
        public Builder ssid(String ssid) {
            parameters.ssid = ssid;
            return this;
        }
        public Builder password(String password) {
            parameters.password = password;
            return this;
        }
        public Builder gwId(String gwId) {
            parameters.gwId = gwId;
            return this;
        }
        public CommissioningParameters build() {
            return parameters;
        }
    }
}
