// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.proxy.api;

public class AbsHomeProxyService {
    public void unregisterPermissionCallback(PermissionResultCallback p0) {
    }
    public void registerPermissionCallback(PermissionResultCallback p0) {
    }
}
