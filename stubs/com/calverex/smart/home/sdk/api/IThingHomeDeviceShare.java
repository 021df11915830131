// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingResultCallback;
import java.util.ArrayList;
import java.util.List;

public interface IThingHomeDeviceShare {
    public default Object queryUserShareList(long p0, IThingResultCallback<List<SharedUserInfoBean>> callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "queryUserShareList");
        return null;
    }
    public default void removeUserShare(long p0, IResultCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "removeUserShare");
    }
    public default void removeUserShare(Object p0, IResultCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "removeUserShare");
    }
    public default void addShareWithHomeId(long p0, String p1, String p2, ArrayList<String> p3, IThingResultCallback<SharedUserInfoBean> callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "addShareWithHomeId");
    }
    public default void removeReceivedDevShare(String p0, IResultCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "removeReceivedDevShare");
    }
    public default void addShareWithHomeId(long p0, String p1, String p2, List<String> p3, com.calverex.smart.home.sdk.callback.IThingResultCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "addShareWithHomeId");
    }
    public default void queryUserShareList(long p0, com.calverex.smart.home.sdk.callback.IThingResultCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "queryUserShareList");
    }
}
