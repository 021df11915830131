// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.utilscore.callback;

import java.util.List;

public class PermissionListener {
    public void onGranted(List<String> p0, boolean p1) {
    }
    public void onDenied(List<String> p0) {
    }
    public boolean shouldShowNeverAskRationale() {
        return false;
    }
    public boolean shouldShowRationale() {
        return false;
    }
}
