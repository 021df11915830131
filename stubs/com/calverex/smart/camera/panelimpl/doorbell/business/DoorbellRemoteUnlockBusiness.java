// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.panelimpl.doorbell.business;

import com.calverex.smart.android.network.Business;

public class DoorbellRemoteUnlockBusiness {
    public void onDestroy() {
    }
    public void getDoorLockBoundList(String p0, Business.ResultListener p1) {
    }
    public void remoteUnlockByDoorbell(String p0, String p1, Business.ResultListener<Boolean> p2) {
    }
    public void getLockNames(String p0, String p1, Business.ResultListener p2) {
    }
    public void getLockOrder(String p0, int p1, Business.ResultListener p2) {
    }
}
