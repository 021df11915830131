// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.yuv.monitor;

import android.content.Context;
import android.widget.FrameLayout;

public class MutliMonitor {
    public MutliMonitor() {
    }
    public MutliMonitor(Context p0) {
    }
    public void onResume() {
    }
    public void onPause() {
    }
    public void setOnRenderListener(Object p0) {
    }
    public void setLayoutParams(FrameLayout.LayoutParams p0) {
    }
    public boolean getVisibility() {
        return false;
    }
    public void setVisibility(int p0) {
    }
}
