// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.proxy.api;

import androidx.fragment.app.FragmentActivity;

public class PermissionResultCallback {
    public void onRequestPermissionsResult(FragmentActivity p0, int p1, String[] p2, int[] p3) {
    }
}
