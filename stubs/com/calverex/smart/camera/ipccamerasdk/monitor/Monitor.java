// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.ipccamerasdk.monitor;

public class Monitor {
    public void setOnMonitorClickListener(MonitorClickCallback p0) {
    }
    public void onResume() {
    }
    public void onPause() {
    }
    public void getLayoutParams() {
    }
    public void requestLayout() {
    }
    public Object getHeight() {
        return null;
    }
    public Object getWidth() {
        return null;
    }
    public void post(Runnable p0) {
    }
}
