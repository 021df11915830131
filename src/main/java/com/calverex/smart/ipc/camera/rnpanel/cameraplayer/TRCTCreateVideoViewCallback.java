/*
 * Receives events from a camera view for one device. When the underlying video view is created, it
 * is bound to that device's camera through the linker. Taps are sent to JavaScript as
 * didTapVideoView with the device id, and drag gestures start or stop PTZ motion through the given
 * dp helper.
 */
package com.calverex.smart.ipc.camera.rnpanel.cameraplayer;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.ipc.camera.rnpanel.multicamera.RNCameraLinker;
import com.calverex.smart.panel.reactnative.utils.TRCTCommonUtil;

public class TRCTCreateVideoViewCallback extends AbsVideoViewCallback {

    private String devId;
    private ReactContext mReactContext;
    private IThingIPCDpHelper dpHelper;

    /**
     * A null dpHelper makes PTZ gestures do nothing.
     */
    public TRCTCreateVideoViewCallback(String devId, ReactContext reactContext, IThingIPCDpHelper dpHelper) {
        super();
        this.devId = devId;
        mReactContext = reactContext;
        this.dpHelper = dpHelper;
    }

    @Override
    public void onCreated(Object videoView) {
        RNCameraLinker.getInstance().bindView2Camera(devId, videoView);
    }

    @Override
    public void videoViewClick() {
        WritableMap writableMap = Arguments.createMap();
        // Keyed by "devId", the same name the player reads from the activity intent.
        writableMap.putString(TRCTCameraPlayer.EXTRA_DEVID, devId);
        TRCTCommonUtil.sendEvent(mReactContext, "didTapVideoView", writableMap);
    }

    @Override
    public void startCameraMove(int direction) {
        if (dpHelper != null) {
            // The integer direction is turned into a PTZDirection before motion starts; the
            // matching stop comes from onActionUP.
            DpHelperExtendKt.startPtz(dpHelper, PTZDirection.parseDirectionFromString(direction));
        }
    }

    @Override
    public void onActionUP() {
        if (dpHelper != null) {
            DpHelperExtendKt.stopPtz(dpHelper);
        }
    }
}
