/*
 * Ties a settings model to one camera. The constructor builds the MQTT device manager for the id,
 * registers its device listener, loads the device bean from the home data cache and subscribes to
 * the event bus; onDestroy undoes the subscription and the listener and destroys the manager.
 * Subclasses read and publish data points through mMQTTCamera, and onEventMainThread keeps
 * mDeviceBean current. The device listener callbacks here only log, so a subclass that must react
 * to data point, status or removal changes has to override them.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * Base of the camera settings models: the device's MQTT manager (the settings are its data
 * points), its bean, and the camera notifications of the event bus. A device update for this
 * device refreshes the bean; destroy lets go of the listeners.
 */
public abstract class BasePanelMoreModel extends BaseModel implements CameraNotifyEvent, OnDeviceChangedListener {
    private static final String TAG = "BasePanelMoreModel";

    protected IThingMqttCameraDeviceManager mMQTTCamera;
    protected String mDevId;
    protected DeviceBean mDeviceBean;

    public BasePanelMoreModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        mDevId = devId;
        mMQTTCamera = new MqttIPCCameraDeviceManager(devId, this, 0, this);
        mMQTTCamera.registorThingDeviceListener();
        mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        // Registration happens in the constructor, so each model must reach onDestroy to stop
        // receiving camera notifications.
        ThingSmartSdk.getEventBus().register(this);
    }

    public String getDevId() {
        return mDevId;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel model) {
        // Only DEVICE_UPDATE events for this device's id refresh the bean. With an empty id
        // nothing matches, so the bean keeps the value loaded in the constructor.
        if (CameraNotifyModel.ACTION.DEVICE_UPDATE == model.getAction()
                && !TextUtils.isEmpty(mDevId) && mDevId.equals(model.getDevId())) {
            mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
        }
    }

    @Override
    public void onDestroy() {
        ThingSmartSdk.getEventBus().unregister(this);
        // The manager is destroyed here, but the field still holds the reference afterwards.
        if (mMQTTCamera != null) {
            mMQTTCamera.unRegistorThingDeviceListener();
            mMQTTCamera.onDestroy();
        }
    }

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
