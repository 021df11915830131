// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.builder;

import com.calverex.smart.sdk.bean.BlueMeshBean;

public class ThingDeviceActiveBuilder {
    public Object activeModel;
    public Object connectResult;
    public String context;
    public BlueMeshBean currentMeshBean;
    public String deviceName;
    public Object extensions;
    public String gwId;
    public Object hgwBean;
    public String installCode;
    public Object lightningSearchBeans;
    public Object listener;
    public Object matterPayload;
    public Object meshSearchBeans;
    public String password;
    public String pid;
    public String relationId;
    public Object scanDeviceBean;
    public Object securityConfig;
    public String ssid;
    public String subDevMac;
    public Object subSearchBeans;
    public Object thingActivatorScanDeviceBean;
    public int timeOut;
    public String token;
    public String uuid;
    public boolean relationId() {
        return false;
    }
    public boolean getThingActivatorScanDeviceBean() {
        return false;
    }
}
