// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.ipccamerasdk.monitor;

import androidx.constraintlayout.widget.ConstraintLayout;

public class Monitor {
    public void setOnMonitorClickListener(MonitorClickCallback p0) {
    }
    public void onResume() {
    }
    public void onPause() {
    }
    public ConstraintLayout.LayoutParams getLayoutParams() {
        return null;
    }
    public void requestLayout() {
    }
    public int getHeight() {
        return 0;
    }
    public int getWidth() {
        return 0;
    }
    public void post(Runnable p0) {
    }
}
