// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.ipccamerasdk.bean;

public class CameraInfoBean {
    private String skill;
    public String getSkill() {
        return skill;
    }
}
