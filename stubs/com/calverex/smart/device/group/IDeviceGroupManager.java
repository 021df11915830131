// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.group;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.device.bean.GroupRespBean;
import com.calverex.smart.sdk.bean.GroupDeviceBean;
import com.calverex.smart.android.device.bean.GroupDeviceRespBean;
import java.util.ArrayList;
import java.util.List;

public interface IDeviceGroupManager {
    public default void createZigbeeStandardGroup(long p0, String p1, String p2, String p3, List<String> p4, Business.ResultListener<GroupRespBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "createZigbeeStandardGroup");
    }
    public default void getMeshGroupLocalId(String p0, String p1, Business.ResultListener<String> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getMeshGroupLocalId");
    }
    public default void queryStandardGroupDeviceList(long p0, String p1, long p2, String p3, IThingResultCallback<List<GroupDeviceBean>> callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "queryStandardGroupDeviceList");
    }
    public default void queryZigbeeOrSigMeshGroupDeviceList(int p0, long p1, String p2, String p3, String p4, List<String> p5, List<String> p6, Business.ResultListener<ArrayList<GroupDeviceRespBean>> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "queryZigbeeOrSigMeshGroupDeviceList");
    }
    public default void updateZigbeeOrSigMeshGroupDeviceList(int p0, long p1, String p2, List<String> p3, String p4, int p5, boolean p6, Business.ResultListener<Boolean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "updateZigbeeOrSigMeshGroupDeviceList");
    }
    void onDestroy();
}
