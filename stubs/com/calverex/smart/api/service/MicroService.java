// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api.service;

import com.calverex.smart.home.proxy.api.AbsHomeProxyService;

public class MicroService extends AbsHomeProxyService {
    public void onDestroy() {
    }
    public void closeFloatWindow() {
    }
    public void onInit(Object p0) {
    }
}
