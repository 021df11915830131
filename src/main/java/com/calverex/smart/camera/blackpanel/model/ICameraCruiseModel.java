package com.calverex.smart.camera.blackpanel.model;

import com.calverex.smart.camera.devicecontrol.mode.MemoryCruiseMode;

/**
 * Cruise of a pan-tilt camera: the cruise switch, whether it visits every position or only the
 * stored points, the time it runs (all day or a schedule), and motion tracking. Each change is
 * answered on the handler with arg1 0 for success and 1 for failure.
 */
public interface ICameraCruiseModel {

    boolean isSupportCameraCruiseOpen();

    boolean isCameraCruiseOpen();

    void enableCameraCruiseSwitch(boolean open);

    Object getCruiseMode();

    void setCruiseMode(MemoryCruiseMode mode);

    Object getCruiseTimeMode();

    String getCruiseCustomTime();

    void setCruise24Hours();

    void setCruiseTiming(String startTime, String endTime);

    boolean isSupportMotionTracking();

    boolean isMotionTracking();

    void enableMotionTracking(boolean open);

    void onDestroy();
}
