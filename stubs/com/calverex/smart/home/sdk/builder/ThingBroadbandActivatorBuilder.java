// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.builder;

public class ThingBroadbandActivatorBuilder {
    public android.content.Context context;
    public com.calverex.smart.android.hardware.bean.HgwBean hgwBean;
    public com.calverex.smart.sdk.api.IThingSmartActivatorListener listener;
    public long timeOut;
    public String token;
}
