/*
 * Answers whether a device is previewing from its CameraStatusBean in ThingCameraObjectManager; an
 * unknown device id, which gives a null bean, counts as not previewing.
 */
package com.calverex.smart.ipc.camera.rnpanel.service;

import com.calverex.smart.camera.base.bean.CameraStatusBean;
import com.calverex.smart.camera.base.model.ThingCameraObjectManager;
import com.calverex.smart.ipc.panel.api.AbsCameraStateService;

public class CameraStateServiceImpl extends AbsCameraStateService {
    private static final String TAG = CameraStateServiceImpl.class.getSimpleName();


    @Override
    public boolean isCameraPreviewing(String devId) {
        CameraStatusBean statusBean = ThingCameraObjectManager.getInstance().getCameraObject(devId);
        return statusBean != null && statusBean.isPlaying();
    }
}
