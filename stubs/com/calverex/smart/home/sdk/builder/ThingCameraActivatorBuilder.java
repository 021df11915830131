// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.builder;

import com.calverex.smart.sdk.api.IThingSmartCameraActivatorListener;

/**
 * Collects the settings of one camera QR-code pairing run; each setter keeps its value and returns the
 * builder, so the calls chain.
 */
public class ThingCameraActivatorBuilder {
    private String ssid;
    private String password;
    private String token;
    private long timeOut;
    private IThingSmartCameraActivatorListener listener;

    public ThingCameraActivatorBuilder setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public ThingCameraActivatorBuilder setPasswd(String password) {
        this.password = password;
        return this;
    }

    public ThingCameraActivatorBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public ThingCameraActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public ThingCameraActivatorBuilder setListener(IThingSmartCameraActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public IThingSmartCameraActivatorListener getListener() {
        return listener;
    }
}
