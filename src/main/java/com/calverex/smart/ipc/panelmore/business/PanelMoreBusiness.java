/*
 * Issues asynchronous requests for a camera's more-settings panel through the helpers inherited
 * from IPCBaseBusiness. Each public method builds an ApiParams from an API name and version, adds
 * the device identifier as post data where the call needs one, and hands a result type plus the
 * caller's listener to asyncRequest, asyncRequestBoolean or asyncArrayList. No state is kept
 * between calls, so the methods can be used in any order. Results arrive through the supplied
 * listener.
 */
package com.calverex.smart.ipc.panelmore.business;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.camera.base.business.IPCBaseBusiness;
import com.calverex.smart.camera.uiview.bean.ThirdControlBean;
import com.calverex.smart.camera.uiview.bean.ThirdIntegrationBean;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.panelmore.bean.ShareInfoBean;

import java.util.ArrayList;

/**
 * 控制业务.
 */
public class PanelMoreBusiness extends IPCBaseBusiness {


    public static final String TAG = "PanelMoreBusiness";

    private static final String API_IPC_STATION_AUTHORIZE = "thing.m.protect.app.ipc.station.authorize.get";
    private static final String API_AP_STATUS_GET = "thing.m.ipc.ap.status";
    private static final String API_CLOUD_TIMER_STATUS_GET = "thing.m.ipc.cloud.timer.status";
    private static final String API_GET_PRODUCT_FREEZE = "thing.m.device.freeze.get";
    public static final String API_SHARE_DEV_FROM = "thing.m.sharing.sharer.resowner.find";
    public static final String API_REMOVE_SHARE_DEV = "thing.m.sharing.sharer.remove.res";
    public static final String API_QUERY_DEV_INFO = "thing.m.device.get";

    /**
     * One API name serves two methods: version "1.0" is parsed into a ThirdControlBean list and
     * version "4.0" into a ThirdIntegrationBean list.
     */
    private static final String API_THIRD_PARTY_INFO = "thing.m.app.third.party.info";

    /**
     * The device id is sent under the key "resId", as in getShareDevFromInfo, whereas the device
     * queries below send it as "devId".
     */
    public void removeShareDev(String devId, Business.ResultListener<Boolean> resultListener) {
        L.d(TAG, "--devId--" + devId);
        ApiParams apiParams = new ApiParams(API_REMOVE_SHARE_DEV, "1.0");
        apiParams.putPostData("resId", devId);
        // Uses the Boolean-specific helper, whereas getIPCStationAuth gets a Boolean through
        // asyncRequest with Boolean.class.
        asyncRequestBoolean(apiParams, resultListener);
    }

    public void getShareDevFromInfo(String devId, Business.ResultListener<ShareInfoBean> resultListener) {
        L.d(TAG, "--devId--" + devId);
        ApiParams apiParams = new ApiParams(API_SHARE_DEV_FROM, "1.0");
        apiParams.putPostData("resId", devId);
        asyncRequest(apiParams, ShareInfoBean.class, resultListener);
    }

    public void queryThirdControlList(Business.ResultListener<ArrayList<ThirdControlBean>> resultListener) {
        ApiParams apiParams = new ApiParams(API_THIRD_PARTY_INFO, "1.0");
        // Takes no device id; besides the API name and version, the request only carries the
        // session-required flag.
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ThirdControlBean.class, resultListener);
    }

    public void requestThirdIntegration(Business.ResultListener<ArrayList<ThirdIntegrationBean>> resultListener) {

        ApiParams apiParams = new ApiParams(API_THIRD_PARTY_INFO, "4.0");
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ThirdIntegrationBean.class, resultListener);

    }

    /**
     * The response is parsed only as a generic JSONObject, so callers read its fields themselves.
     */
    public void queryDevInfo(String deviceId, Business.ResultListener<JSONObject> listener) {
        ApiParams apiParams = new ApiParams(API_QUERY_DEV_INFO, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", deviceId);
        asyncRequest(apiParams, JSONObject.class, listener);
    }

    public void getAPStatus(String deviceId, Business.ResultListener<JSONObject> resultListener) {
        ApiParams apiParams = new ApiParams(API_AP_STATUS_GET, "1.0");
        apiParams.putPostData("devId", deviceId);
        apiParams.setSessionRequire(true);
        // Uses the two-argument asyncRequest with no result class, unlike queryDevInfo, which
        // passes JSONObject.class for the same listener type.
        asyncRequest(apiParams, resultListener);
    }

    public void getCloudTimerStatus(String deviceId, Business.ResultListener<JSONObject> resultListener) {
        ApiParams apiParams = new ApiParams(API_CLOUD_TIMER_STATUS_GET, "1.0");
        apiParams.putPostData("devId", deviceId);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, resultListener);
    }

    /**
     * Unlike the device queries above, this request and getIPCStationAuth leave the
     * session-required flag unset, as do removeShareDev and getShareDevFromInfo.
     */
    public void getDeviceFreeze(String deviceID, Business.ResultListener<JSONObject> resultListener) {
        ApiParams apiParams = new ApiParams(API_GET_PRODUCT_FREEZE, "1.0");
        apiParams.putPostData("devId", deviceID);
        asyncRequest(apiParams, resultListener);
    }


    public void getIPCStationAuth(String deviceID, Business.ResultListener<Boolean> resultListener) {
        ApiParams apiParams = new ApiParams(API_IPC_STATION_AUTHORIZE, "1.0");
        apiParams.putPostData("devId", deviceID);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }
}
