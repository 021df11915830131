// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.camerasdk.bean;

public class ThingVideoFrameInfo {
    public Object codecId;
    public Object nHeight;
    public Object nWidth;
    public int getTimeStamp() {
        return 0;
    }
    public Object getWidth() {
        return null;
    }
    public Object getHeight() {
        return null;
    }
    public Object getFrameRate() {
        return null;
    }
    public Object getIsKeyFrame() {
        return null;
    }
    public Object getProgress() {
        return null;
    }
    public Object getDuration() {
        return null;
    }
    public Object getCodecId() {
        return null;
    }
    public boolean isFirstFrame() {
        return false;
    }
}
