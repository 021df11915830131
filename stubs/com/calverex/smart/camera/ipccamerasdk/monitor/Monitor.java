// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.ipccamerasdk.monitor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Monitor extends View {
    public Monitor(Context p0) {
        super(p0);
    }
    public Monitor(Context p0, AttributeSet p1) {
        super(p0, p1);
    }
    public Monitor(Context p0, AttributeSet p1, int p2) {
        super(p0, p1, p2);
    }
    public void setOnMonitorClickListener(MonitorClickCallback p0) {
    }
    public void onResume() {
    }
    public void onPause() {
    }
}
