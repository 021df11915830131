/*
 * Base for the face-recognition models bound to one camera device. It loads the device bean,
 * listens for camera notification events, and owns an MQTT device manager for the device. Device
 * removal routes a dialog request to the home page. Device updates reload the bean and then signal
 * the handler, and network status changes are forwarded to the handler with their payload.
 * onDestroy must be called to unregister from the event bus and release the MQTT manager.
 */
package com.calverex.smart.ipc.recognition.model;

import android.content.Context;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.sdk.bean.DeviceBean;

public class BaseFaceModel extends BaseModel implements CameraNotifyEvent {
    /**
     * Null when the device is unknown at construction or after onDestroy; reset and the getters
     * check for this.
     */
    protected DeviceBean mDeviceBean;
    /**
     * Stays null if the device is unknown or if creating the manager threw, so subclasses check it
     * before every use.
     */
    protected IThingMqttCameraDeviceManager mMQTTCamera;

    public BaseFaceModel(Context con, String devId, SafeHandler handler) {
        super(con, handler);
        mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        // An unknown device finishes the camera screens and returns before event registration. As
        // a result, no events arrive and mMQTTCamera stays null.
        if (null == mDeviceBean) {
            ActivityUtils.finishCamera();
            return;
        }
        ThingSmartSdk.getEventBus().register(this);
        // A failure to create the MQTT manager is only logged, and the model carries on with a
        // null manager.
        try {
            mMQTTCamera = new MqttIPCCameraDeviceManager(devId,this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新设备数据
     */
    protected void reset() {
        if (mDeviceBean != null) {
            // Re-reads the bean by the same device id so that later getters see the updated data.
            mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDeviceBean.getDevId());
        }
    }

    /**
     * 获取设备的UUID，用于“旧增值服务接口接入”
     */
    public String getUUID() {
        if (mDeviceBean != null) {
            return mDeviceBean.getUuid();
        } else {
            return null;
        }
    }

    /**
     * 获取设备的productId
     */
    public String getProductId() {
        if (mDeviceBean != null) {
            return mDeviceBean.getProductId();
        } else {
            return null;
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel reponse) {
        if (CameraNotifyModel.ACTION.DEVICE_REMOVE == reponse.getAction()) {
            L.d("Camera", "device remove Dialog ");
            // Instead of closing anything here, this builds a "home" route request asking for a
            // device-removed dialog with a localized message.
            UrlBuilder urlBuilder = new UrlBuilder(AppUtils.getContext(), "home");
            urlBuilder.putString("event_type", "show_dialog");
            urlBuilder.putString("dialog_id", "devRemove");
            urlBuilder.putString("dialog_txt", AppUtils.getContext().getString(R.string.device_has_unbinded));
            UrlRouter.execute(urlBuilder);
        } else if (CameraNotifyModel.ACTION.DEVICE_UPDATE == reponse.getAction()) {
            // The bean is refreshed before the handler is signalled, so whoever handles the
            // message reads current data.
            reset();
            mHandler.sendEmptyMessage(2070);
        } else if (CameraNotifyModel.ACTION.NETWORK_STATUS == reponse.getAction()) {
            mHandler.sendMessage(MessageUtil.getMessage(2095, reponse.getObj()));
        }
    }

    @Override
    public void onDestroy() {
        ThingSmartSdk.getEventBus().unregister(this);
        if (mMQTTCamera != null) {
            mMQTTCamera.onDestroy();
        }
        mDeviceBean = null;
    }
}
