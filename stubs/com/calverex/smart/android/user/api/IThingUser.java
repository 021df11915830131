// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.user.api;

import com.calverex.smart.android.user.bean.User;

/**
 * Unlike the SDK's user, which can sign in, this one is never logged in, has no user and fails
 * every call.
 */
public interface IThingUser {
    public default boolean isLogin() {
        return false;
    }
    public default void loginWithUid(String p0, String p1, String p2, ILoginCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "loginWithUid");
    }
    public default void registerAccountWithUid(String p0, String p1, String p2, IRegisterCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "registerAccountWithUid");
    }
    public default User getUser() {
        return null;
    }
    public default void getCommonServices(ICommonConfigCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "getCommonServices");
    }
    public default void logout(ILogoutCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "logout");
    }
}
