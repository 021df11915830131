// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.builder;

public class ThingBroadbandActivatorBuilder {
    public String context;
    public Object hgwBean;
    public Object listener;
    public int timeOut;
    public String token;
}
