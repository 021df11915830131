package com.calverex.smart.camera;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.ipc.panel.api.AbsCameraOutsideService;

/**
 * First step of setting up the camera SDK after login: the outside camera service sets up its
 * side of the IPC SDK. The business service's side follows (AbsCameraBizService.initIpcSdk).
 */
class CameraBizSdkInitial {

    static void init() {
        AbsCameraOutsideService outsideService = MicroContext.findServiceByInterface(AbsCameraOutsideService.class.getName());
        if (outsideService != null) {
            outsideService.initIpcSdk();
        }
    }
}
