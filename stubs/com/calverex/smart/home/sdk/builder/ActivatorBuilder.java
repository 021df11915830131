// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.builder;

public class ActivatorBuilder {
    public ActivatorBuilder setSsid(String p0) {
        return null;
    }
    public ActivatorBuilder setContext(Object p0) {
        return null;
    }
    public void setPassword(Object p0) {
    }
    public ActivatorBuilder setPassword(String p0) {
        return null;
    }
    public void setActivatorModel(Object p0) {
    }
}
