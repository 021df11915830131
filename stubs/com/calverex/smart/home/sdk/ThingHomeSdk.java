// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk;

import android.app.Application;
import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.ble.IThingBleOperator;
import com.calverex.smart.android.user.api.IThingUser;
import com.calverex.smart.home.sdk.api.IThingActivatorManager;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.home.sdk.api.IThingMessage;
import com.calverex.smart.home.sdk.api.IThingRequest;
import com.calverex.smart.sdk.api.INeedLoginListener;
import com.calverex.smart.sdk.api.IThingActivator;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingOTAService;

public class ThingHomeSdk {
    public static void setOnNeedLoginListener(INeedLoginListener p0) {
    }
    public static IThingDevice newDeviceInstance(String p0) {
        return null;
    }
    public static IThingOTAService newOTAServiceInstance(String p0) {
        return null;
    }
    public static void closeService() {
    }
    public static void setDebugMode(boolean p0) {
    }
    public static void init(Application p0) {
    }
    public static void onDestroy() {
    }
    public static IThingActivator getActivatorInstance() {
        return null;
    }
    public static IThingHomeDataManager getDataInstance() {
        return null;
    }
    public static IThingHome newHomeInstance(long p0) {
        return null;
    }
    public static IThingUser getUserInstance() {
        return null;
    }
    public static IThingBleManager getBleManager() {
        return null;
    }
    public static IThingRequest getRequestInstance() {
        return null;
    }
    public static IThingHomeDeviceShare getDeviceShareInstance() {
        return null;
    }
    public static IThingBleOperator getBleOperator() {
        return null;
    }
    public static IThingActivatorManager getActivator() {
        return null;
    }
    public static IThingHomeManager getHomeManagerInstance() {
        return null;
    }
    public static IThingMessage getMessageInstance() {
        return null;
    }
}
