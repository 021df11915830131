// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import java.util.List;

public interface IThingHomeManager {
    public default void queryHomeList(IThingGetHomeListCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "queryHomeList");
    }
    /** No home of the stand-in cloud has an invitation code. */
    public default void joinHomeByInviteCode(String inviteCode, com.calverex.smart.sdk.api.IResultCallback callback) {
        if (callback != null) {
            callback.onError("INVITE_CODE_INVALID", "no home for invitation code " + inviteCode);
        }
    }
    /** The stand-in cloud pushes no home changes from elsewhere, so there is nothing to keep. */
    public default void registerThingHomeChangeListener(IThingHomeChangeListener listener) {
    }
    public default void unRegisterThingHomeChangeListener(IThingHomeChangeListener listener) {
    }
    public default void createHome(String p0, double p1, double p2, String p3, List<String> p4, IThingHomeResultCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "createHome");
    }
}
