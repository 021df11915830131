// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.bean;

public class CameraSDInfoBean {
    private String freeSpace;
    private String totalSpace;
    private String videoSpace;
    public String getTotalSpace() {
        return totalSpace;
    }
    public String getVideoSpace() {
        return videoSpace;
    }
    public String getFreeSpace() {
        return freeSpace;
    }
}
