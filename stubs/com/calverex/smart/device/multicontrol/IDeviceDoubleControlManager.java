// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.multicontrol;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.multicontrol.bean.DevLinkBean;
import com.calverex.smart.device.multicontrol.bean.LinkInfoBean;
import java.util.ArrayList;
import java.util.List;

public interface IDeviceDoubleControlManager {
    public default void deleteLinkedDevice(String p0, long p1, Business.ResultListener<Boolean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "deleteLinkedDevice");
    }
    public default void linkDevice(String p0, long p1, List<DevLinkBean> p2, Business.ResultListener<Boolean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "linkDevice");
    }
    public default void queryDpOfLinkedRelation(String p0, String p1, long p2, Business.ResultListener<LinkInfoBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "queryDpOfLinkedRelation");
    }
    public default void queryEnableLinkDeviceList(String p0, long p1, Business.ResultListener<ArrayList<DevLinkBean>> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "queryEnableLinkDeviceList");
    }
    public default void queryLinkedDeviceList(String p0, long p1, Business.ResultListener<ArrayList<DevLinkBean>> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "queryLinkedDeviceList");
    }
    public default void updateDpOfLinkedRelation(String p0, String p1, long p2, String p3, Business.ResultListener<Boolean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "updateDpOfLinkedRelation");
    }
    void onDestroy();
}
