// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.relation.api.listener;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import java.util.List;

public interface IRelationChangeListener {
    public default void onRelationAdd(long p0) {
    }
    public default void onRelationInvite(long p0, String p1) {
    }
    public default void onRelationRemoved(long p0, boolean p1) {
    }
    public default void onRelationInfoChanged(long p0) {
    }
    public default void onSharedDeviceList(List<DeviceBean> p0) {
    }
    public default void onSharedGroupList(List<GroupBean> p0) {
    }
    public default void onServerConnectSuccess() {
    }
}
