/*
 * Holds the single P2P camera object for one device id, created when the holder is constructed.
 */
package com.calverex.smart.ipc.camera.ttt.cameramanager;

import com.calverex.android.universal.base.TUNIContext;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory;

public class TTTCameraInfoHolder {
    private IThingSmartCameraP2P cameraP2P;

    /**
     * UICameraFactory builds the camera for the SDK provider that CameraConstant derives from the
     * cached device record for devId.
     */
    public TTTCameraInfoHolder(TUNIContext context, String devId) {
        cameraP2P = UICameraFactory.createCameraP2P(
                CameraConstant.getSdkProvider(
                        ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId)), devId);
    }

    public IThingSmartCameraP2P getCamera() {
        return cameraP2P;
    }
}
