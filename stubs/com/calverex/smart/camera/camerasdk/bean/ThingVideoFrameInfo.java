// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.camerasdk.bean;

public class ThingVideoFrameInfo {
    public int codecId;
    private long duration;
    private int frameRate;
    private int height;
    private boolean isFirstFrame;
    private int isKeyFrame;
    public int nHeight;
    public int nWidth;
    private int progress;
    private int timeStamp;
    private int width;
    public int getTimeStamp() {
        return timeStamp;
    }
    public int getWidth() {
        return width;
    }
    public int getHeight() {
        return height;
    }
    public int getFrameRate() {
        return frameRate;
    }
    public int getIsKeyFrame() {
        return isKeyFrame;
    }
    public int getProgress() {
        return progress;
    }
    public long getDuration() {
        return duration;
    }
    public int getCodecId() {
        return codecId;
    }
    public boolean isFirstFrame() {
        return isFirstFrame;
    }
}
