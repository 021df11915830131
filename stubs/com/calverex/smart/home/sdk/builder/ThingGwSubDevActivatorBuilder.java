// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.builder;

public class ThingGwSubDevActivatorBuilder {
    public ThingGwSubDevActivatorBuilder setDevId(Object p0) {
        return null;
    }
    public void setTimeOut(Object p0) {
    }
}
