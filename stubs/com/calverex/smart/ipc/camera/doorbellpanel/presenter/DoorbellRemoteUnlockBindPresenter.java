// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.doorbellpanel.presenter;

public class DoorbellRemoteUnlockBindPresenter {
    public void onDestroy() {
    }
    public void bindDoorLock(String p0) {
    }
}
