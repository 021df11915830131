// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.businessinject;

import com.calverex.smart.businessinject.api.IBusinessInjectorEntrance;
import com.calverex.smart.businessinject.api.IDeviceCoreCache;
import com.calverex.smart.businessinject.api.IRelationCache;

public class BusinessInjectManager implements IBusinessInjectorEntrance {
    private static final BusinessInjectManager INSTANCE = new BusinessInjectManager();

    public static BusinessInjectManager getInstance() {
        return INSTANCE;
    }
    public IDeviceCoreCache getDeviceCoreCache() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IDeviceCoreCache.class);
    }
    public IRelationCache getRelationCacheByGid() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IRelationCache.class);
    }
}
