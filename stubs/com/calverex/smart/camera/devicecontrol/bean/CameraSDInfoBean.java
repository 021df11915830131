// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.bean;

public class CameraSDInfoBean {
    public Object getTotalSpace() {
        return null;
    }
    public Object getVideoSpace() {
        return null;
    }
    public Object getFreeSpace() {
        return null;
    }
}
