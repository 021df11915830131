// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.utils;

import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager;

public class DeviceCoreProxy {
    public static IThingDevice newDeviceInstance(String p0) {
        return null;
    }
    public static IThingGroup newGroupInstance(long p0) {
        return null;
    }
    public static Object newSigMeshDeviceInstance(String p0) {
        return null;
    }
    public static Object newBlueMeshDeviceInstance(String p0) {
        return null;
    }
    public static Object newSigMeshGroupInstance(long p0) {
        return null;
    }
    public static Object newBlueMeshGroupInstance(long p0) {
        return null;
    }
    public static ISigMeshManager getSigMeshInstance() {
        return null;
    }
}
