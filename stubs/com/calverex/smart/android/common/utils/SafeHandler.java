// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.common.utils;

import android.os.Looper;
import android.os.Message;
import com.calverex.stencil.base.activity.BaseActivity;

public class SafeHandler {
    public SafeHandler() {
    }
    public SafeHandler(Looper p0) {
    }
    public SafeHandler(BaseActivity p0, BaseActivity p1) {
    }
    public void sendMessageDelayed(Message p0, long p1) {
    }
    public void removeMessages(int p0) {
    }
    public void removeCallbacksAndMessages(Object p0) {
    }
    public void postDelayed(Runnable p0, int p1) {
    }
    public void destroy() {
    }
    public void removeCallbacks(Object p0) {
    }
    public void sendMessage(Object p0) {
    }
    public void post(Object p0) {
    }
}
