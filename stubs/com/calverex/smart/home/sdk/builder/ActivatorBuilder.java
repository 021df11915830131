// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.builder;

import com.calverex.smart.sdk.api.IThingSmartActivatorListener;
import com.calverex.smart.sdk.enums.ActivatorModelEnum;

/**
 * Collects the settings of one Wi-Fi pairing run; each setter keeps its value and returns the
 * builder, so the calls chain.
 */
public class ActivatorBuilder {
    private String ssid;
    private Object context;
    private String password;
    private ActivatorModelEnum activatorModel;
    private long timeOut;
    private String token;
    private IThingSmartActivatorListener listener;
    private Object securityConfig;

    public ActivatorBuilder setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }
    public ActivatorBuilder setContext(Object context) {
        this.context = context;
        return this;
    }
    public ActivatorBuilder setPassword(String password) {
        this.password = password;
        return this;
    }
    public ActivatorBuilder setActivatorModel(ActivatorModelEnum activatorModel) {
        this.activatorModel = activatorModel;
        return this;
    }
    public ActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }
    public ActivatorBuilder setToken(String token) {
        this.token = token;
        return this;
    }
    public ActivatorBuilder setSecurityConfig(Object securityConfig) {
        this.securityConfig = securityConfig;
        return this;
    }
    public ActivatorBuilder setListener(IThingSmartActivatorListener listener) {
        this.listener = listener;
        return this;
    }
}
