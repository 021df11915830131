// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.skt.api;

public class ThingCameraTaskObserver {
    public void onCameraStatusUpdate(Object p0) {
    }
    public void onTaskBegin(Object p0, Object p1, Object p2) {
    }
    public void onTaskEnd(Object p0, Object p1, Object p2, Object p3, Object p4) {
    }
    public Object playbackBegin(Object p0) {
        return null;
    }
    public void downloadPlaybackBegin(Object p0) {
    }
    public void downloadPlaybackProgress(Object p0, Object p1) {
    }
    public void deletePlaybackBegin(Object p0) {
    }
}
