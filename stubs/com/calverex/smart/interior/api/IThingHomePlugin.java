// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.interior.api;

public interface IThingHomePlugin {
    Object dataInstance = null;
    Object memberInstance = null;
    Object relationInstance = null;
    public default Object getHomeManagerInstance() {
        return null;
    }
    public default Object newRoomInstance(Object p0) {
        return null;
    }
    public default Object newHomePatchInstance(Object p0) {
        return null;
    }
    public default Object newHomeInstance(Object p0) {
        return null;
    }
}
