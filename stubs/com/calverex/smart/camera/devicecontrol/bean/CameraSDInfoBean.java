// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.bean;

public class CameraSDInfoBean {
    public String getTotalSpace() {
        return null;
    }
    public String getVideoSpace() {
        return null;
    }
    public String getFreeSpace() {
        return null;
    }
}
