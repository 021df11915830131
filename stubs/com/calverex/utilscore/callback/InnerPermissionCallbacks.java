// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.utilscore.callback;

import java.util.List;

public class InnerPermissionCallbacks {
    public void onPermissionsGranted(List<String> p0) {
    }
    public void onPermissionsDenied(List<String> p0) {
    }
    public void onPermissionsResult(String[] p0, int[] p1) {
    }
    public void onPermissionPermanentlyDenied(String p0) {
    }
}
