/*
 * Builds camera session objects for a device id, preferring a camera business service found
 * through MicroContext and falling back to the ThingIPCSdk core or cloud instances when that
 * service is not registered. The one-argument P2P factory looks up the device's SDK provider and
 * delegates to the two-argument form, while NVR creation and destruction go straight to the SDK
 * core. Each factory returns null when neither source is available, so callers must check the
 * result. No state is kept between calls.
 */
package com.calverex.smart.camera.panelimpl.base.util;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCloud;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.camera.base.utils.DeviceExtendsKt;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.middleware.p2p.IThingSmartNvrP2P;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.ipc.panel.api.AbsCameraBizService;
import com.calverex.smart.sdk.bean.DeviceBean;

public class UICameraFactory {

    public static IThingSmartCameraP2P createCameraP2P(String devId) {
        // The provider stays 0 when the home proxy is absent, so the delegation below still runs
        // with a default provider.
        int provider = 0;
        if (ThingIPCSdk.getHomeProxy() != null) {
            DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
            // The bean may be null for an unknown id; it is handed to sdkProvider as is.
            provider = DeviceExtendsKt.sdkProvider(deviceBean);
        }
        return createCameraP2P(provider, devId);
    }

    public static IThingSmartCameraP2P createCameraP2P(int sdkProvider, String devId) {
        IThingSmartCameraP2P cameraP2P = null;
        AbsCameraBizService absCameraBizService =
                (AbsCameraBizService) MicroContext.findServiceByInterface(AbsCameraBizService.class.getName());
        // A registered service decides the implementation from the provider and the current top
        // activity; without it the provider is ignored and the plain SDK core creates the P2P
        // object.
        if (absCameraBizService != null) {
            cameraP2P = absCameraBizService.createCameraP2PInside(sdkProvider, devId, ActivityUtils.getTopActivity());
        } else {
            IThingIPCCore cameraInstance = ThingIPCSdk.getCameraInstance();
            if (cameraInstance != null) {
                cameraP2P = cameraInstance.createCameraP2P(devId);
            }
        }
        return cameraP2P;
    }

    public static IThingCloudCamera createCloudCamera(String devId) {
        IThingCloudCamera cloudCamera = null;
        AbsCameraBizService absCameraBizService =
                (AbsCameraBizService) MicroContext.findServiceByInterface(AbsCameraBizService.class.getName());
        if (absCameraBizService != null) {
            // The registered service receives the device id, while the SDK cloud fallback below
            // creates a camera without it.
            cloudCamera = absCameraBizService.createCloudCameraInside(devId);
        } else {
            IThingIPCCloud cloud = ThingIPCSdk.getCloud();
            if (cloud != null) {
                cloudCamera = cloud.createCloudCamera();
            }
        }
        return cloudCamera;
    }

    public static IThingSmartNvrP2P createNvrP2P(String devId) {
        IThingIPCCore cameraInstance = ThingIPCSdk.getCameraInstance();
        // Unlike createCameraP2P, no business service is consulted here; a missing core yields
        // null.
        return cameraInstance == null ? null : cameraInstance.createNvrP2P(devId);
    }


    public static void destroyNvrP2P(String devId) {
        IThingIPCCore cameraInstance = ThingIPCSdk.getCameraInstance();
        // Destruction is silently skipped when the core is unavailable.
        if (cameraInstance != null) {
            cameraInstance.destroyNvrP2P(devId);
        }
    }
}
