// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.businessinject.api;

public interface IBusinessInjectorEntrance {
    public default IRelationCache getRelationCacheByGid() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IRelationCache.class);
    }
    public default IDeviceCoreCache getDeviceCoreCache() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IDeviceCoreCache.class);
    }
}
