// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.p2p;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.utils.chaos.SDKSharePreferencesUtil;

public class ThingSmartCameraP2P implements IThingSmartCameraP2P<Object> {
    protected String devId;
    public ThingSmartCameraP2P() {
    }
    public ThingSmartCameraP2P(int p0, String devId) {
        this.devId = devId;
    }
    public SDKSharePreferencesUtil getSpUtil() {
        return null;
    }
    public Object createCameraP2P(int p0, String p1) {
        return null;
    }
    public void clearReferenceCount() {
    }
    public void connect(String p0, OperationDelegateCallBack p1) {
    }
    public void snapshotSilence(String p0, String p1) {
    }
    public void stopRecordLocalMp4(OperationDelegateCallBack p0) {
    }
    public void disconnect(OperationDelegateCallBack p0) {
    }
    public void setIgnoreAwaking(boolean p0) {
    }
    /** The data point helper of this camera; null before the camera has a device id. */
    public IThingIPCDpHelper getDpHelper() {
        return devId == null ? null : ThingIPCSdk.createIPCDpHelper(devId);
    }
}
