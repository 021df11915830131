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

    public ActivatorBuilder setSsid(String p0) {
        ssid = p0;
        return this;
    }
    public ActivatorBuilder setContext(Object p0) {
        context = p0;
        return this;
    }
    public ActivatorBuilder setPassword(String p0) {
        password = p0;
        return this;
    }
    public ActivatorBuilder setActivatorModel(ActivatorModelEnum p0) {
        activatorModel = p0;
        return this;
    }
    public ActivatorBuilder setTimeOut(long p0) {
        timeOut = p0;
        return this;
    }
    public ActivatorBuilder setToken(String p0) {
        token = p0;
        return this;
    }
    public ActivatorBuilder setSecurityConfig(Object p0) {
        securityConfig = p0;
        return this;
    }
    public ActivatorBuilder setListener(IThingSmartActivatorListener p0) {
        listener = p0;
        return this;
    }
}
