// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.ipccamerasdk.utils;

import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.Map;

public class CameraConstant {
    public static boolean isNvrDVRSubDevice(DeviceBean p0) {
        return false;
    }
    public static int getSdkProvider(DeviceBean p0) {
        return 0;
    }
    public static boolean isSubDevice(DeviceBean p0) {
        return false;
    }
    public static int getsdkProvider(Map<String,Object> p0) {
        return 0;
    }
}
