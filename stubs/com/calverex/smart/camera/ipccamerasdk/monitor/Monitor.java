// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.ipccamerasdk.monitor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Monitor extends View {
    public Monitor(Context context) {
        super(context);
    }
    public Monitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public Monitor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setOnMonitorClickListener(MonitorClickCallback p0) {
    }
    public void onResume() {
    }
    public void onPause() {
    }
}
