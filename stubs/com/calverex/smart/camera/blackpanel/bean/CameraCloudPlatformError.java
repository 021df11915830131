// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.bean;

public class CameraCloudPlatformError {
    public CameraCloudPlatformError.DataBean getData() {
        return null;
    }
    public boolean getType() {
        return false;
    }
    public static class DataBean {
        public boolean getError() {
            return false;
        }
    }

}
