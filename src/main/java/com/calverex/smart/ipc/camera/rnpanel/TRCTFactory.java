/*
 * Static factory that hides the concrete React Native camera classes behind their api interfaces.
 * Each method returns a new instance on every call and keeps no state, so callers own the lifetime
 * of what they get.
 */
package com.calverex.smart.ipc.camera.rnpanel;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.ipc.camera.rnpanel.api.ICameraManager;
import com.calverex.smart.ipc.camera.rnpanel.api.ICameraPlayer;
import com.calverex.smart.ipc.camera.rnpanel.api.ICameraSettingManager;
import com.calverex.smart.ipc.camera.rnpanel.api.IMultiCameraManager;
import com.calverex.smart.ipc.camera.rnpanel.cameramanager.TRCTCameraManager;
import com.calverex.smart.ipc.camera.rnpanel.cameraplayer.TRCTCameraPlayer;
import com.calverex.smart.ipc.camera.rnpanel.multicamera.MultiCameraTRCTManager;
import com.calverex.smart.ipc.camera.rnpanel.setting.TUNICameraSettingsManager;

public class TRCTFactory {
    /**
     * 创建多设备管理类
     */
    public static IMultiCameraManager createMultiCameraManager(ReactApplicationContext context) {
        return new MultiCameraTRCTManager(context);
    }

    /**
     * 创建单设备播放类
     */
    public static ICameraPlayer<ThingCameraView> createCameraPlayer(ReactContext context) {
        return new TRCTCameraPlayer(context);
    }

    /**
     * 创建相机管理类
     */
    public static ICameraManager createCameraManager(ReactApplicationContext context) {
        return new TRCTCameraManager(context);
    }

    /**
     * 创建相机控制类
     */
    public static ICameraSettingManager createCameraSettingManager(TUNIContext context) {
        // Unlike the other three, this takes a TUNIContext rather than a React context.
        return new TUNICameraSettingsManager(context);
    }

}
