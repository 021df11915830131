// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.p2p;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;

public class ThingSmartNvrSubCameraP2P implements IThingSmartCameraP2P<Object> {
    protected String devId;
    protected IThingIPCDpHelper dpHelper;
    public ThingSmartNvrSubCameraP2P() {
    }
    public ThingSmartNvrSubCameraP2P(int p0, String devId) {
        this.devId = devId;
        // Only this constructor sets dpHelper; after the no-argument one, or with a null devId, it
        // stays null.
        this.dpHelper = devId == null ? null : ThingIPCSdk.createIPCDpHelper(devId);
    }
    public Object createCameraP2P(int p0, String p1) {
        return null;
    }
    public void connect(String p0, OperationDelegateCallBack p1) {
    }
    public void snapshotSilence(String p0, String p1) {
    }
    public void stopRecordLocalMp4(OperationDelegateCallBack p0) {
    }
    public void disconnectDirect(OperationDelegateCallBack p0) {
    }
    public void setIgnoreAwaking(boolean p0) {
    }
}
