// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.multicontrol;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.multicontrol.bean.ControlDeviceDpBean;
import com.calverex.smart.device.multicontrol.bean.DeviceDpInfoBean;
import com.calverex.smart.device.multicontrol.bean.DeviceSyncControlBean;
import com.calverex.smart.device.multicontrol.bean.GroupMultiExprBean;
import com.calverex.smart.device.multicontrol.bean.MenuSwitchDetailBean;
import com.calverex.smart.device.multicontrol.bean.PanelLinkageDeviceBean;
import com.calverex.smart.device.multicontrol.bean.PanelMultiGroupLinkBean;
import java.util.ArrayList;

public interface IDeviceMultiControlManager {
    public default void disableMultiControlGroup(long p0, long p1, Business.ResultListener<String> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "disableMultiControlGroup");
    }
    public default void enableMultiControlGroup(long p0, long p1, Business.ResultListener<String> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "enableMultiControlGroup");
    }
    public default void getBoundMultiControlGroupInfo(String p0, String p1, String p2, String p3, long p4, Business.ResultListener<MenuSwitchDetailBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getBoundMultiControlGroupInfo");
    }
    public default void getDeviceDpI18N(String p0, long p1, Business.ResultListener<ArrayList<DeviceDpInfoBean>> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getDeviceDpI18N");
    }
    public default void getDeviceSupportMultiControlDps(String p0, Business.ResultListener<ControlDeviceDpBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getDeviceSupportMultiControlDps");
    }
    public default void getPidListOfSupportBLE1(Business.ResultListener<ArrayList<String>> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getPidListOfSupportBLE1");
    }
    public default void getSupportMultiControlGroupDeviceList(long p0, Business.ResultListener<ArrayList<PanelLinkageDeviceBean>> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getSupportMultiControlGroupDeviceList");
    }
    public default void queryMultiControlGroupInfo(String p0, int p1, long p2, Business.ResultListener<PanelMultiGroupLinkBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "queryMultiControlGroupInfo");
    }
    public default void updateDeviceSyncControlGroup(long p0, String p1, long p2, long p3, Business.ResultListener<Boolean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "updateDeviceSyncControlGroup");
    }
    public default void updateMultiControlGroup(String p0, long p1, Business.ResultListener<GroupMultiExprBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "updateMultiControlGroup");
    }
    public default void queryMultiControlGroupInfo(String p0, long p1, Business.ResultListener<DeviceSyncControlBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "queryMultiControlGroupInfo");
    }
    void onDestroy();
}
