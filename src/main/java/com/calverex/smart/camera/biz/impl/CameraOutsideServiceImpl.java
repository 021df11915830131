/*
 * Satisfies AbsCameraOutsideService with an initIpcSdk that does nothing.
 */
package com.calverex.smart.camera.biz.impl;

import com.calverex.smart.ipc.panel.api.AbsCameraOutsideService;

public class CameraOutsideServiceImpl extends AbsCameraOutsideService {

    @Override
    public void initIpcSdk() {
    }

}
