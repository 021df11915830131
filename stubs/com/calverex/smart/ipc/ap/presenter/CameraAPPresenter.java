// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.ap.presenter;

public class CameraAPPresenter {
    public CameraAPPresenter() {
    }
    public CameraAPPresenter(Object p0, Object p1, Object p2) {
    }
    public void checkAPModel() {
    }
    public void apmodelAction(Object p0, Object p1) {
    }
    public Object checkAPWifi(Object p0) {
        return null;
    }
    public Object getSSid() {
        return null;
    }
    public void enableAPModel(int p0, Object p1, Object p2) {
    }
    public void onDestroy() {
    }
}
