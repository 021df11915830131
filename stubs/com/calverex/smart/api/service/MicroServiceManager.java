// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api.service;

public class MicroServiceManager {
    public static MicroServiceManager getInstance() {
        return null;
    }
    public MicroService findServiceByInterface(String p0) {
        return null;
    }
}
