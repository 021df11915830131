// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.relation.api.listener;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import java.util.List;

public interface IRelationChangeListener {
    void onRelationAdd(long p0);
    void onRelationInvite(long p0, String p1);
    void onRelationRemoved(long p0, boolean p1);
    void onRelationInfoChanged(long p0);
    void onSharedDeviceList(List<DeviceBean> p0);
    void onSharedGroupList(List<GroupBean> p0);
    void onServerConnectSuccess();
}
