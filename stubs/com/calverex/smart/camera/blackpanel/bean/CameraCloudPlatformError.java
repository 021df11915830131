// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.bean;

public class CameraCloudPlatformError {
    private CameraCloudPlatformError.DataBean data;
    private boolean type;
    public CameraCloudPlatformError.DataBean getData() {
        return data;
    }
    public boolean getType() {
        return type;
    }
    public static class DataBean {
        private boolean error;
        public boolean getError() {
            return error;
        }
    }

}
