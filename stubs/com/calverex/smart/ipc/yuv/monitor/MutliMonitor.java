// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.yuv.monitor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MutliMonitor extends View {
    public MutliMonitor(Context context) {
        super(context);
    }
    public MutliMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MutliMonitor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void onResume() {
    }
    public void onPause() {
    }
    public void setOnRenderListener(Object p0) {
    }
}
