// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.interior.api;

import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.home.sdk.api.IThingHomeMember;
import com.calverex.smart.home.sdk.api.IThingHomePatch;
import com.calverex.smart.home.sdk.api.IThingRoom;

public interface IThingHomePlugin {
    public default IThingHomeManager getHomeManagerInstance() {
        return com.calverex.smart.home.sdk.ThingHomeSdk.getHomeManagerInstance();
    }
    public default IThingRoom newRoomInstance(Object p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingRoom.class);
    }
    public default IThingHomePatch newHomePatchInstance(Object p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingHomePatch.class);
    }
    public default IThingHome newHomeInstance(Object homeId) {
        return com.calverex.smart.home.sdk.ThingHomeSdk.newHomeInstance(homeId instanceof Number ? ((Number) homeId).longValue() : Long.parseLong(String.valueOf(homeId)));
    }
    public default IThingHomeDataManager getDataInstance() {
        return com.calverex.smart.home.sdk.ThingHomeSdk.getDataInstance();
    }
    public default IThingHomeMember getMemberInstance() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingHomeMember.class);
    }
    /** The home's device relation cache: the stand-in keeps none. */
    public default com.calverex.smart.businessinject.api.IRelationCache getRelationInstance() {
        return null;
    }
}
