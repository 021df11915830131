// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk;

import com.calverex.smart.android.camera.sdk.api.ICameraStatEvent;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCloud;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDoorbell;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.android.camera.sdk.api.IThingIPCHomeProxy;
import com.calverex.smart.android.camera.sdk.api.IThingIPCMsg;
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;
import com.calverex.smart.p2p.toolkit.api.IBuilder;

public class ThingIPCSdk {
    public static IThingIPCCore getCameraInstance() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingIPCCore.class);
    }
    public static IThingIPCCloud getCloud() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingIPCCloud.class);
    }
    public static IThingIPCMsg getMessage() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingIPCMsg.class);
    }
    public static IThingIPCDpHelper createIPCDpHelper(String devId) {
        return new ThingIPCPTZ(devId);
    }
    public static IThingIPCDoorbell getDoorbell() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingIPCDoorbell.class);
    }
    public static IThingIPCHomeProxy getHomeProxy() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingIPCHomeProxy.class);
    }
    public static ICameraStatEvent getCameraStatEvent() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(ICameraStatEvent.class);
    }
    public static IThingIPCPTZ getPTZInstance(String devId) {
        return new ThingIPCPTZ(devId);
    }
    public static IBuilder P2PBuilder() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IBuilder.class);
    }
}
