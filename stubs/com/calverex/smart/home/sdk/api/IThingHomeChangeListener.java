// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import java.util.List;

public interface IThingHomeChangeListener {
    public default void onHomeAdded(long p0) {
    }
    public default void onHomeInvite(long p0, String p1) {
    }
    public default void onHomeRemoved(long p0) {
    }
    public default void onHomeInfoChanged(long p0) {
    }
    public default void onSharedDeviceList(List<DeviceBean> p0) {
    }
    public default void onSharedGroupList(List<GroupBean> p0) {
    }
    public default void onServerConnectSuccess() {
    }
}
