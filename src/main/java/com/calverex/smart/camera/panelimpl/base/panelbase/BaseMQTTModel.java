/*
 * Each panel model built on this class ties one device id to its MQTT managers and its DeviceBean,
 * and turns event bus notices into live data for the presenter. The constructor registers the
 * managers and the event bus. onDestroy unregisters the event bus first, then releases the
 * managers and drops the bean. The bean is re-read by id on update and status events, so getters
 * such as getDevId and inOnline follow the latest copy.
 */
package com.calverex.smart.camera.panelimpl.base.panelbase;

import android.text.TextUtils;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.panel.api.base.basemvp.BaseModel;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * Device model of the MVP panels. It has one MQTT manager for the device and a second one for the
 * parent device when the provider is 3. Event bus notifications about this device reach the
 * presenter as live data: "device_update", "device_status_change" and "network_change".
 */
public abstract class BaseMQTTModel extends BaseModel implements CameraNotifyEvent, OnDeviceChangedListener {
    private static final String TAG = "BaseMQTTModel";

    //mqtt ipc
    protected IThingMqttCameraDeviceManager mMQTTCamera;
    //mqtt camera gw
    protected IThingMqttCameraDeviceManager mMQTTGWCamera;

    /**
     * The id is kept apart from the bean so that reset can fetch the bean again after it was lost.
     * getDevId reads the bean, not this field.
     */
    private final String mDevId;
    protected int sdkProvider;
    protected DeviceBean mDeviceBean;

    protected boolean isFont;

    public BaseMQTTModel(String devId) {
        mDevId = devId;
        // The third argument is 0 for the device's own manager and 1 for the gateway manager
        // below. The listener registered next is removed in onDestroy.
        mMQTTCamera = new MqttIPCCameraDeviceManager(devId, this, 0, this);
        mMQTTCamera.registorThingDeviceListener();

        mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        // An unknown device finishes the camera screen; the model stays with a null bean.
        if (mDeviceBean == null) {
            ActivityUtils.finishCamera();
            // The return also skips the gateway manager and the event bus registration, so such a
            // model gets no notifications and sdkProvider stays 0.
            return;
        }
        sdkProvider = DeviceInfoUtils.getSDKProviderByDeviceBean(mDeviceBean);
        // provider 3: camera behind a gateway
        if (sdkProvider == 3) {
            mMQTTGWCamera = new MqttIPCCameraDeviceManager(mDeviceBean.getParentDevId(), this, 1, this);
            mMQTTGWCamera.registorThingDeviceListener();
        }
        ThingSmartSdk.getEventBus().register(this);
    }

    private void reset() {
        mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
    }

    public String getDevId() {
        if (mDeviceBean != null) {
            return mDeviceBean.getDevId();
        }
        return null;
    }

    public int getSdkProvider() {
        return sdkProvider;
    }

    public boolean inOnline() {
        if (mDeviceBean != null) {
            return mDeviceBean.getIsOnline();
        }
        return false;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        // Events for other devices are dropped, and so is every event when mDevId is empty.
        if (TextUtils.isEmpty(mDevId) || !mDevId.equals(event.getDevId())) {
            return;
        }
        if (CameraNotifyModel.ACTION.DEVICE_REMOVE == event.getAction()) {
            ActivityUtils.finishCamera();
        } else if (CameraNotifyModel.ACTION.DEVICE_UPDATE == event.getAction()) {
            // The bean is refreshed before the live data goes out, so a presenter that reads it on
            // device_update sees the new copy.
            reset();
            sendLiveData("device_update", true);
        } else if (CameraNotifyModel.ACTION.NETWORK_STATUS == event.getAction()) {
            // A payload that is not a Boolean sends nothing.
            if (event.getObj() instanceof Boolean) {
                sendLiveData("network_change", (Boolean) event.getObj());
            }
        } else if (CameraNotifyModel.ACTION.DEVICE_STATUS == event.getAction()) {
            reset();
            if (event.getObj() instanceof Boolean) {
                sendLiveData("device_status_change", (Boolean) event.getObj());
            }
            // reset may leave the bean null when the device is gone from the home data. In that
            // case the status live data has already been sent, and then the screen is finished.
            if (mDeviceBean == null) {
                L.e(TAG, this + " device bean is null");
                ActivityUtils.finishCamera();
            }
        }
    }

    /**
     * onPause and onResume flip isFont; subclasses call super to keep it in step.
     */
    @Override
    public void onPause() {
        isFont = false;
    }

    @Override
    public void onResume() {
        isFont = true;
    }

    @Override
    public void onDestroy() {
        // The event bus goes first so that no notice reaches the model while its managers are torn
        // down. Nulling the bean afterwards makes getDevId return null and inOnline return false.
        ThingSmartSdk.getEventBus().unregister(this);
        if (mMQTTCamera != null) {
            mMQTTCamera.unRegistorThingDeviceListener();
            mMQTTCamera.onDestroy();
        }
        if (mMQTTGWCamera != null) {
            mMQTTGWCamera.unRegistorThingDeviceListener();
            mMQTTGWCamera.onDestroy();
        }
        mDeviceBean = null;
    }

    /**
     * These listener callbacks only log. State changes come through the event bus.
     */
    @Override
    public void onDeviceDpUpdate(String dpCode) {
        L.d(TAG, "onDeviceDpUpdate:" + dpCode);
    }

    @Override
    public void onDeviceRemoved() {
        L.d(TAG, "onDeviceRemoved");
    }

    @Override
    public void onDeviceStatusChanged(boolean online) {
        L.d(TAG, "onDeviceStatusChanged:" + online);
    }

    @Override
    public void onDeviceNetworkStatusChanged(boolean online) {
        L.d(TAG, "onDeviceNetworkStatusChanged:" + online);
    }

    @Override
    public void onDeviceInfoUpdate() {
        L.d(TAG, "onDeviceInfoUpdate");
    }
}
