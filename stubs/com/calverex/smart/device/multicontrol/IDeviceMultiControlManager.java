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
    public default void disableMultiControlGroup(long p0, long p1, Business.ResultListener<String> p2) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p2, "disableMultiControlGroup");
    }
    public default void enableMultiControlGroup(long p0, long p1, Business.ResultListener<String> p2) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p2, "enableMultiControlGroup");
    }
    public default void getBoundMultiControlGroupInfo(String p0, String p1, String p2, String p3, long p4, Business.ResultListener<MenuSwitchDetailBean> p5) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p5, "getBoundMultiControlGroupInfo");
    }
    public default void getDeviceDpI18N(String p0, long p1, Business.ResultListener<ArrayList<DeviceDpInfoBean>> p2) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p2, "getDeviceDpI18N");
    }
    public default void getDeviceSupportMultiControlDps(String p0, Business.ResultListener<ControlDeviceDpBean> p1) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p1, "getDeviceSupportMultiControlDps");
    }
    public default void getPidListOfSupportBLE1(Business.ResultListener<ArrayList<String>> p0) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p0, "getPidListOfSupportBLE1");
    }
    public default void getSupportMultiControlGroupDeviceList(long p0, Business.ResultListener<ArrayList<PanelLinkageDeviceBean>> p1) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p1, "getSupportMultiControlGroupDeviceList");
    }
    public default void queryMultiControlGroupInfo(String p0, int p1, long p2, Business.ResultListener<PanelMultiGroupLinkBean> p3) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p3, "queryMultiControlGroupInfo");
    }
    public default void updateDeviceSyncControlGroup(long p0, String p1, long p2, long p3, Business.ResultListener<Boolean> p4) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p4, "updateDeviceSyncControlGroup");
    }
    public default void updateMultiControlGroup(String p0, long p1, Business.ResultListener<GroupMultiExprBean> p2) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p2, "updateMultiControlGroup");
    }
    public default void queryMultiControlGroupInfo(String p0, long p1, Business.ResultListener<DeviceSyncControlBean> p2) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p2, "queryMultiControlGroupInfo");
    }
    void onDestroy();
}
