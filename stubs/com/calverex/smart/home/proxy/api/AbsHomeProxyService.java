// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.proxy.api;

import com.calverex.smart.api.service.MicroService;

public class AbsHomeProxyService extends MicroService {
    public void unregisterPermissionCallback(PermissionResultCallback p0) {
    }
    public void registerPermissionCallback(PermissionResultCallback p0) {
    }
}
