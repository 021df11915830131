// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.user.api;

import com.calverex.smart.android.user.bean.User;

public interface IThingUser {
    public default boolean isLogin() {
        return false;
    }
    public default void loginWithUid(String p0, String p1, String p2, ILoginCallback p3) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p3, "loginWithUid");
    }
    public default void registerAccountWithUid(String p0, String p1, String p2, IRegisterCallback p3) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p3, "registerAccountWithUid");
    }
    public default User getUser() {
        return null;
    }
    public default void getCommonServices(ICommonConfigCallback p0) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p0, "getCommonServices");
    }
    public default void logout(ILogoutCallback p0) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p0, "logout");
    }
}
