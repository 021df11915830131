// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.messagecenter.utils;

public enum IPCDeviceDpUtil {
    INSTANCE;
    public int[] getDeviceCustomResolution(String p0) {
        return null;
    }
}
