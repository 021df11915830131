// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.sdk.core;

import android.app.Application;
import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.camera.skt.api.ISktCamera;

public class AbstractComponentService extends MicroService {
    public void init(Application p0) {
    }
    public ISktCamera createCameraSkt(String p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(ISktCamera.class);
    }
    public void dependencies() {
    }
}
