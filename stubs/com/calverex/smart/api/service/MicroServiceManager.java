// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api.service;

import com.calverex.smart.api.ThingServiceRegistry;
import com.calverex.smart.wrapper.api.ThingWrapper;

/** Hands out the registered implementation of a service, looked up by the service's class name. */
public class MicroServiceManager {
    private static final MicroServiceManager INSTANCE = new MicroServiceManager();

    public static MicroServiceManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T extends MicroService> T findServiceByInterface(String interfaceName) {
        Object service = ThingServiceRegistry.service(interfaceName);
        if (service == null) {
            ThingWrapper.serviceNotFound(interfaceName);
            return null;
        }
        return (T) service;
    }
}
