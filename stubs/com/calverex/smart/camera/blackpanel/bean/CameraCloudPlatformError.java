// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.bean;

/** A collection-point request's error as the device reports it (JSON): its type and the error code. */
public class CameraCloudPlatformError {
    private CameraCloudPlatformError.DataBean data;
    private int type;
    public CameraCloudPlatformError.DataBean getData() {
        return data;
    }
    public void setData(CameraCloudPlatformError.DataBean data) {
        this.data = data;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public static class DataBean {
        private int error;
        public int getError() {
            return error;
        }
        public void setError(int error) {
            this.error = error;
        }
    }

}
