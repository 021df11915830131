// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk;

import com.calverex.smart.android.camera.sdk.api.IThingIPCCloud;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDoorbell;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.android.camera.sdk.api.IThingIPCHomeProxy;
import com.calverex.smart.android.camera.sdk.api.IThingIPCMsg;
import com.calverex.smart.p2p.toolkit.api.IBuilder;

public class ThingIPCSdk {
    public static IThingIPCCore getCameraInstance() {
        return null;
    }
    public static IThingIPCCloud getCloud() {
        return null;
    }
    public static IThingIPCMsg getMessage() {
        return null;
    }
    public static IThingIPCDpHelper createIPCDpHelper(String p0) {
        return null;
    }
    public static IThingIPCDoorbell getDoorbell() {
        return null;
    }
    public static IThingIPCHomeProxy getHomeProxy() {
        return null;
    }
    public static IBuilder P2PBuilder() {
        return null;
    }
}
