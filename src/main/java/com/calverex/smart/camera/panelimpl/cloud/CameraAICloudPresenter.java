/*
 * Forwards AI detection queries and switch updates for one device to a cloud camera chosen at
 * construction time. The constructor applies the same selection as BaseCloudModel: a reflectively
 * loaded player for provider 2 with the singleHalfFisheyeCamera UI name, otherwise the shared
 * factory. Each public method logs an error and returns without invoking the callback when no
 * camera exists, which happens when the device bean is missing or the factory returns null.
 */
package com.calverex.smart.camera.panelimpl.cloud;

import android.text.TextUtils;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.panel.api.cloud.ICameraAICloudDetectConfigView;
import com.calverex.smart.sdk.bean.DeviceBean;

public class CameraAICloudPresenter {

    private static final String EAPIL_CLOUD_PLAYER = "com.calverex.smart.ipc.fisheye.sdk.EapilCloudPlayer";
    private static final String EAPIL_UINAME = "singleHalfFisheyeCamera";

    private IThingCloudCamera mCloudCamera;
    private String mDevId;
    private ICameraAICloudDetectConfigView mICameraAICloudDetectConfigView;
    static final String TAG = "CameraAICloudPresenter";

    public CameraAICloudPresenter(String mDevId, ICameraAICloudDetectConfigView iCameraAICloudDetectConfigView) {
        this.mICameraAICloudDetectConfigView = iCameraAICloudDetectConfigView;
        this.mDevId = mDevId;

        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);

        // A missing bean finishes the camera screen and leaves mCloudCamera null, so every later
        // call takes the early-return path.
        if (deviceBean == null) {
            ActivityUtils.finishCamera();
            return;
        }

        int provider = CameraConstant.getsdkProvider(deviceBean.getSkills());
        // Unlike BaseCloudModel, the provider value is used only for this choice and is not stored
        // or rewritten.
        if (provider == 2) {
            if (!TextUtils.isEmpty(deviceBean.getUiName()) && EAPIL_UINAME.equals(deviceBean.getUiName())) {
                try {
                    Class<?> clazz = Class.forName(EAPIL_CLOUD_PLAYER);
                    mCloudCamera = (IThingCloudCamera) clazz.getConstructor().newInstance();
                } catch (Exception e) {
                    mCloudCamera = createCloudCamera();
                }
            } else {
                mCloudCamera = createCloudCamera();
            }
        } else {
            mCloudCamera = createCloudCamera();
        }
    }

    private IThingCloudCamera createCloudCamera() {
        return UICameraFactory.createCloudCamera(mDevId);
    }

    public void queryAITagList(IThingResultCallback<AIDetectConfigBean> resultCallback) {
        if (mCloudCamera == null) {
            L.e(TAG, "queryAITagList mCloudCamera null");
            return;
        }
        // The stored device id is always used; the result is reported only through resultCallback.
        mCloudCamera.queryAIDetectConfig(mDevId, resultCallback);
    }

    public void updateAIDetectEventSwitch(String tagCode, int status, IThingResultCallback<Boolean> resultCallback) {
        if (mCloudCamera == null) {
            L.e(TAG, "updateAIDetectEventSwitch mCloudCamera null");
            return;
        }
        // tagCode and status are passed through unchanged; no range check is made here.
        mCloudCamera.enableAIDetectEventType(mDevId, tagCode, status, resultCallback);
    }


    public void updateAIDetectSwitch(boolean enabled, IThingResultCallback<Boolean> resultCallback) {
        if (mCloudCamera == null) {
            L.e(TAG, "updateAIDetectSwitch mCloudCamera null");
            return;
        }
        mCloudCamera.enableAIDetect(mDevId, enabled, resultCallback);
    }
}
