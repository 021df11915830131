// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.common;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.common.bean.ConfigBean;
import com.calverex.smart.device.common.bean.ValueAddedUrlBean;
import java.util.ArrayList;

public interface IDeviceCommonManager {
    public default void getConfig(Business.ResultListener<ConfigBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getConfig");
    }
    public default void getServiceAgreement(Business.ResultListener<JSONObject> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getServiceAgreement");
    }
    public default void getValueAddedUrl(String p0, Business.ResultListener<ArrayList<ValueAddedUrlBean>> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getValueAddedUrl");
    }
    void onDestroy();
}
