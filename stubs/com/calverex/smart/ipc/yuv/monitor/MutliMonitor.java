// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.yuv.monitor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MutliMonitor extends View {
    public MutliMonitor(Context p0) {
        super(p0);
    }
    public MutliMonitor(Context p0, AttributeSet p1) {
        super(p0, p1);
    }
    public MutliMonitor(Context p0, AttributeSet p1, int p2) {
        super(p0, p1, p2);
    }
    public void onResume() {
    }
    public void onPause() {
    }
    public void setOnRenderListener(Object p0) {
    }
}
