// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.migration;

import com.calverex.smart.android.network.Business;
import java.util.ArrayList;
import java.util.Map;

public interface IDeviceMigrationManager {
    public default void getEnableMigratedGatewayList(String p0, long p1, Business.ResultListener<ArrayList<String>> p2) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p2, "getEnableMigratedGatewayList");
    }
    public default void getMigratedGwState(String p0, Business.ResultListener<Map<String, Object>> p1) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p1, "getMigratedGwState");
    }
    public default void isSupportedMigrationWithGwId(String p0, Business.ResultListener<Boolean> p1) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p1, "isSupportedMigrationWithGwId");
    }
    public default void startMigrateGateway(String p0, String p1, long p2, Business.ResultListener<Map<String, Object>> p3) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p3, "startMigrateGateway");
    }
    void onDestroy();
}
