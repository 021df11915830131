// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.camerasdk.bean;

public class ThingVideoFrameInfo {
    public int codecId;
    public int nHeight;
    public int nWidth;
    public int getTimeStamp() {
        return 0;
    }
    public int getWidth() {
        return 0;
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
    public int getProgress() {
        return 0;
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
