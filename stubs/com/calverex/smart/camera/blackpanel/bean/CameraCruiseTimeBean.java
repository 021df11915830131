// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.bean;

public class CameraCruiseTimeBean {
    public String getTimeStart() {
        return null;
    }
    public String getTimeEnd() {
        return null;
    }
}
