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
    /** Whether the reported network is the camera's own access point (getSSid). */
    public boolean checkAPWifi(String ssid) {
        return ssid != null && ssid.equals(getSSid());
    }
    /** The camera's access point name: none known without a device. */
    public String getSSid() {
        return null;
    }
    public void enableAPModel(int p0, Object p1, Object p2) {
    }
    public void onDestroy() {
    }
}
