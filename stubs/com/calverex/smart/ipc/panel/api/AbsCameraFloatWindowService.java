// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

import android.app.Activity;
import com.calverex.smart.api.service.MicroService;

public class AbsCameraFloatWindowService extends MicroService {
    public boolean isPlayInFloatWindow(String p0) {
        return false;
    }
    public boolean isSupportFloatWindow() {
        return false;
    }
    public void openFloatWindow(Activity p0, String p1, Callback p2) {
    }
    public void closeFloatWindow(Callback p0) {
    }
    public void closeFloatWindow() {
    }
    public interface Callback {
        void onResult(boolean p0);
    }

}
