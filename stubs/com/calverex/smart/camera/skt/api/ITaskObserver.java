// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.skt.api;

import java.util.Map;

public interface ITaskObserver {
    public default void onTaskBegin(String p0, ThingCameraEvent p1, Map<String, Object> p2) {
    }
    public default void onTaskEnd(String p0, ThingCameraEvent p1, Map<String, Object> p2, int p3, Object p4) {
    }
    public default void playbackBegin(String p0) {
    }
    public default void downloadPlaybackBegin(String p0) {
    }
    public default void downloadPlaybackProgress(String p0, int p1) {
    }
    public default void deletePlaybackBegin(String p0) {
    }
    public default void onCameraStatusUpdate(String p0) {
    }
}
