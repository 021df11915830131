// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.migration;

import com.calverex.smart.android.network.Business;
import java.util.ArrayList;
import java.util.Map;

public interface IDeviceMigrationManager {
    public default void getEnableMigratedGatewayList(String p0, long p1, Business.ResultListener<ArrayList<String>> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getEnableMigratedGatewayList");
    }
    public default void getMigratedGwState(String p0, Business.ResultListener<Map<String, Object>> callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "getMigratedGwState");
    }
    public default void isSupportedMigrationWithGwId(String p0, Business.ResultListener<Boolean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "isSupportedMigrationWithGwId");
    }
    public default void startMigrateGateway(String p0, String p1, long p2, Business.ResultListener<Map<String, Object>> callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "startMigrateGateway");
    }
    void onDestroy();
}
