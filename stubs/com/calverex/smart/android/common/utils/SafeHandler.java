// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;
import com.calverex.stencil.base.activity.BaseActivity;

public class SafeHandler extends Handler {
    public SafeHandler() {
    }
    public SafeHandler(Looper looper) {
        super(looper);
    }
    public SafeHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
    public SafeHandler(Object p0, BaseActivity p1) {
    }
    public void destroy() {
    }
}
