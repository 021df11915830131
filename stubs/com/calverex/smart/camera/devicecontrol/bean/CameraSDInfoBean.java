// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.bean;

public class CameraSDInfoBean {
    private String freeSpace;
    private String totalSpace;
    private String videoSpace;
    public CameraSDInfoBean() {
    }
    /** A card's space as a device reports it: total, used by video, free. */
    public CameraSDInfoBean(String totalSpace, String videoSpace, String freeSpace) {
        this.totalSpace = totalSpace;
        this.videoSpace = videoSpace;
        this.freeSpace = freeSpace;
    }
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
