// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.edit;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.edit.bean.ProductImageBean;
import java.util.ArrayList;

public interface IDeviceEditManager {
    public default void getDeviceDefaultIconList(String p0, Business.ResultListener<ArrayList<ProductImageBean>> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getDeviceDefaultIconList");
    }
    public default void uploadDeviceNameAndIcon(String p0, String p1) {
    }
    public default void uploadDeviceNameAndIconForLocalFile(String p0, String p1) {
    }
    public default void uploadGroupIcon(long p0, String p1) {
    }
    public default void resetDefaultIcon(String p0, Business.ResultListener<JSONObject> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "resetDefaultIcon");
    }
    public default void getDeviceLocalInfo(String p0, Business.ResultListener<JSONObject> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getDeviceLocalInfo");
    }
    public default void getDeviceBasicInfo(String p0, Business.ResultListener<JSONObject> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getDeviceBasicInfo");
    }
    public default void uploadDeviceNameAndIcon(String p0, String p1, String p2, Business.ResultListener<String> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "uploadDeviceNameAndIcon");
    }
    public default void uploadDeviceNameAndIconForLocalFile(String p0, String p1, String p2, Business.ResultListener<Boolean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "uploadDeviceNameAndIconForLocalFile");
    }
    public default void uploadGroupIcon(long p0, String p1, Business.ResultListener<String> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "uploadGroupIcon");
    }
    void onDestroy();
}
