// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.rctpackage.caller.api;

import com.calverex.smart.api.service.MicroService;
import com.facebook.react.ReactPackage;

/**
 * The service the panel caller asks whether a device is a camera, and that hands the camera's
 * React Native package to the panel host.
 */
public abstract class CameraRCTPackageCallerService extends MicroService {
    public abstract boolean isIPCCategory(String devId);

    public abstract ReactPackage createCameraRCTPackage();
}
