/*
 * Fetches the panel UI info for a scene named in the launch bundle and re-runs the check chain
 * with it. onDeal rejects a missing device id with 4. It returns 2 when already resolved or when
 * the "scene" value is absent, empty or "0". Otherwise it starts an async PanelBusiness request
 * and returns 0. On success the result is cached in secure preferences, a copy of the device bean
 * gets the new UI info, and deal is called with it. Either callback sets mIsReady, so that
 * re-entry returns 2 instead of fetching again. onCancel destroys the pending request objects.
 */
package com.calverex.smart.panelcaller.check;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.panelcaller.R;
import com.calverex.smart.panelcaller.bean.PanelInfoReqBean;
import com.calverex.smart.panelcaller.business.PanelBusiness;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.smart.utils.NumberUtils;
import com.calverex.smart.utils.ToastUtil;

public class SceneSourceCheck extends BaseClickDeal<DeviceBean> {
    private static final String TAG = "SceneSourceCheck";
    Activity mActivity;
    Bundle mLaunchBundle;
    /**
     * Set to true in both request callbacks. It makes the re-entrant deal from updateUIInfoToNext
     * pass through with 2 instead of looping into another request.
     */
    boolean mIsReady;
    Business mBusinessReq;
    private PanelBusiness mPanelBusiness;

    final static String SCENE_KEY = "scene";

    public SceneSourceCheck(Activity activity, Bundle launchBundle) {
        mLaunchBundle = launchBundle;
        mActivity = activity;
        mPanelBusiness = new PanelBusiness();
    }

    /**
     * Tears down the network helpers so a cancelled click gets no callback.
     */
    @Override
    public void onCancel() {
        RNLog.w(TAG, "onCancel");
        if (mBusinessReq != null) {
            mBusinessReq.onDestroy();
        }

        if (mPanelBusiness != null) {
            mPanelBusiness.onDestroy();
        }
    }

    @Override
    public int onDeal(DeviceBean data) {
        // A null device and a device with an empty id both give the toast and 4, before the launch
        // bundle is examined.
        if (data == null || TextUtils.isEmpty(data.getDevId())) {
            ToastUtil.showToast(mActivity, R.string.no_device_found);
            RNLog.e("error:", mActivity.getString(R.string.no_device_found));
            return 4;
        }

        // The checks are evaluated left to right, so a null bundle is caught before getString is
        // called on it. Example: scene "0" or "" returns 2 and makes no request.
        if (mIsReady || mLaunchBundle == null || TextUtils.isEmpty(mLaunchBundle.getString(SCENE_KEY)) ||
                "0".equals(mLaunchBundle.getString(SCENE_KEY))) {
            return 2;
        }

        // The shown call always passes false, so success hands the UI info on instead of
        // interrupting.
        updateData(data, mLaunchBundle.getString(SCENE_KEY), false);

        return 0;
    }

    private void updateData(final DeviceBean deviceBean, final String sceneType, final boolean hasCache) {
        RNLog.i(RNLog.TAG_PRE,"SceneSourceCheck updateData---0");
        PanelInfoReqBean infoReqBean = new PanelInfoReqBean();
        infoReqBean.setPid(deviceBean.getProductId());
        // The scene string goes through NumberUtils.toLong and back to a String before it is sent.
        infoReqBean.setScene(String.valueOf(NumberUtils.toLong(sceneType)));
        String extension = mLaunchBundle.getString("extension");
        // The optional "extension" from the launch bundle is added only when non-empty.
        if(!TextUtils.isEmpty(extension)){
            infoReqBean.setExtension(extension);
        }
        RNLog.i(RNLog.TAG_PRE,"SceneSourceCheck updateData---1");
        mPanelBusiness.getPanelInfo(infoReqBean, new Business.ResultListener<UiInfo>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, UiInfo uiInfo, String apiName) {
                RNLog.e(RNLog.TAG_PRE,"SceneSourceCheck getPanelInfo onFailure");
                mIsReady = true;
                // The error code is turned into a user-facing message for the interruption, and
                // the raw code and message go into the detail text.
                String errorMsg = NetworkErrorHandler.getErrorMessageByCode(mActivity, bizResponse.getErrorCode());
                onWaitingForNextInterrupted(
                        "1002",
                        errorMsg,
                        "SceneSourceCheck getPanelInfo"
                                + ":errorCode=" + bizResponse.getErrorCode()
                                + ",errorMessage=" + bizResponse.getErrorMsg()
                );
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, UiInfo updateMessage, String apiName) {
                RNLog.i(RNLog.TAG_PRE,"SceneSourceCheck getPanelInfo success");
                mIsReady = true;
                String uiInfoStr = JSON.toJSONString(updateMessage);
                // The cache keys combine product id and scene. For product "p1" and scene "3" the
                // keys are "p1_3" for the JSON of the UI info and "p1_3_appRnVersion" for its RN
                // version.
                ThingSecurityPreferenceGlobalUtil.set(deviceBean.getProductId() + "_" + sceneType  , uiInfoStr);
                ThingSecurityPreferenceGlobalUtil.set(deviceBean.getProductId() + "_" + sceneType + "_appRnVersion", updateMessage.getAppRnVersion());
                // With a cache the chain is interrupted with code 1002 after the store, because
                // the cached data was presumably already used; without one the fresh UI info is
                // passed on.
                if(!hasCache) {
                    updateUIInfoToNext(deviceBean, updateMessage);
                }else{
                    onWaitingForNextInterrupted(
                            "1002",
                            null,
                            "SceneSourceCheck getPanelInfo: hasCache == true"
                    );
                }
            }
        });

    }

    /**
     * Copies the device bean through a fastjson serialise-and-parse round trip so the caller's
     * bean is not changed. It sets the UI info and any non-empty app RN version on the copy, then
     * calls deal. Because mIsReady is already true, this check returns 2 on that pass.
     */
    public void updateUIInfoToNext(DeviceBean deviceBean,UiInfo uiInfo) {

        String appRNVersion = uiInfo.getAppRnVersion();
        DeviceBean newDeviceBean = JSON.parseObject(JSONObject.toJSON(deviceBean).toString(),DeviceBean.class);
        // An empty version from the server keeps the device's existing app RN version.
        if(!TextUtils.isEmpty(appRNVersion)) {
            newDeviceBean.setAppRnVersion(appRNVersion);
        }
        // Assumes the copied bean has a product bean.
        newDeviceBean.getProductBean().setUiInfo(uiInfo);

        RNLog.i(RNLog.TAG_PRE,"SceneSourceCheck updateUIInfoToNext  deal");

        deal(newDeviceBean);
    }

}
