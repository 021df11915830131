// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import java.util.List;

public interface IThingHomeChangeListener {
    void onHomeAdded(long p0);
    void onHomeInvite(long p0, String p1);
    void onHomeRemoved(long p0);
    void onHomeInfoChanged(long p0);
    void onSharedDeviceList(List<DeviceBean> p0);
    void onSharedGroupList(List<GroupBean> p0);
    void onServerConnectSuccess();
}
