/*
 * Static shortcuts to the business injector: they return its singleton entrance and, from its
 * device core cache, the group instance for a numeric group id.
 */
package com.calverex.smart.panelcaller.utils;

import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.businessinject.api.IBusinessInjectorEntrance;
import com.calverex.smart.sdk.api.IThingGroup;

public class DeviceCoreProxy {

    public static IThingGroup newGroupInstance(long groupId) {
        return getInjectorEntrance().getDeviceCoreCache().getThingGroup(groupId);
    }

    public static IBusinessInjectorEntrance getInjectorEntrance() {
        return BusinessInjectManager.getInstance();
    }
}
