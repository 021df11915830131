// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.rctpackage.caller.api;

public class CameraRCTPackageCallerService {
    public boolean isIPCCategory(String p0) {
        return false;
    }
    public Object createCameraRCTPackage() {
        return null;
    }
}
