// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.utils;

import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager;

public class DeviceCoreProxy {
    public static IThingDevice newDeviceInstance(String devId) {
        return com.calverex.smart.home.sdk.ThingHomeSdk.newDeviceInstance(devId);
    }
    public static IThingGroup newGroupInstance(long p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingGroup.class);
    }
    public static IThingBlueMeshDevice newSigMeshDeviceInstance(String p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingBlueMeshDevice.class);
    }
    public static IThingBlueMeshDevice newBlueMeshDeviceInstance(String p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingBlueMeshDevice.class);
    }
    public static IThingBlueMeshGroup newSigMeshGroupInstance(long p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingBlueMeshGroup.class);
    }
    public static IThingBlueMeshGroup newBlueMeshGroupInstance(long p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingBlueMeshGroup.class);
    }
    public static ISigMeshManager getSigMeshInstance() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(ISigMeshManager.class);
    }
}
