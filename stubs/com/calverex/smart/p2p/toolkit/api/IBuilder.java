// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.p2p.toolkit.api;

import com.calverex.smart.audioengine.toolkit.api.ILibLoader;

public interface IBuilder {
    public default IBuilder setILog(Object p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IBuilder.class);
    }
    public default IBuilder setILibLoader(ILibLoader p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IBuilder.class);
    }
    public default IBuilder setThreadPool(Object p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IBuilder.class);
    }
    public default IBuilder setIStatEvent(IStatEvent p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IBuilder.class);
    }
    public default void buildWithoutInit() {
    }
}
