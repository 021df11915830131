// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.rctpackage.caller.api;

import com.calverex.smart.api.service.MicroService;

public class CameraRCTPackageCallerService extends MicroService {
    public boolean isIPCCategory(String p0) {
        return false;
    }
    public Object createCameraRCTPackage() {
        return null;
    }
}
