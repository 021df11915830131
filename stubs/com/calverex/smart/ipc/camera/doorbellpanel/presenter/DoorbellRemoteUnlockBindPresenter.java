// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.doorbellpanel.presenter;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;

public class DoorbellRemoteUnlockBindPresenter {
    public DoorbellRemoteUnlockBindPresenter() {
    }
    public DoorbellRemoteUnlockBindPresenter(BaseCameraActivity p0, Object p1, BaseCameraActivity p2) {
    }
    public void onDestroy() {
    }
    public void bindDoorLock(String p0) {
    }
    public void getBindList(Object p0) {
    }
}
