/*
 * Panel model for a station (gateway) device, which watches the device itself through one MQTT
 * manager marked with flag 1. The constructor loads the device bean and finishes the camera screen
 * when it is missing; otherwise it subscribes to the event bus and registers the manager. Events
 * are handled much as in BaseMqttModel, but removal always closes the screen, and update and
 * status messages reach the handler only when the event refreshed this model's own bean. Getters
 * read the cached bean, and getSdkProvider always returns 0.
 */
package com.calverex.smart.camera.base.model;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.p2p.ThingP2PSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

public abstract class BaseStationModel extends BaseModel implements IPanelModel, CameraNotifyEvent, OnDeviceChangedListener {

    private String TAG = "BaseStationModel";

    protected IThingMqttCameraDeviceManager mMQTTGWCamera;
    protected DeviceBean mDeviceBean;

    protected boolean isFont;

    /**
     * When the bean is missing, neither the event bus nor the MQTT manager is registered, and
     * onDestroy's null check allows for that.
     */
    public BaseStationModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);

        mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        if (mDeviceBean == null) {
            ActivityUtils.finishCamera();
            return;
        }
        ThingSmartSdk.getEventBus().register(this);
        mMQTTGWCamera = new MqttIPCCameraDeviceManager(devId, this, 1, this);
        mMQTTGWCamera.registorThingDeviceListener();

    }

    /**
     * Returns true only when the event's id matches the current bean and the bean was reloaded;
     * the reloaded bean may be null.
     */
    private boolean reset(String devId) {
        if (mDeviceBean != null && mDeviceBean.getDevId().equals(devId) && !TextUtils.isEmpty(devId)) {
            mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
            return true;
        }
        return false;
    }

    @Override
    public int getSdkProvider() {
        // Fixed at 0 for stations; no provider is derived from the bean.
        return 0;
    }

    @Override
    public String getDeviceName() {
        if (mDeviceBean != null) {
            return mDeviceBean.getName();
        }
        return null;
    }

    @Override
    public String getProductId() {
        if (mDeviceBean != null) {
            return mDeviceBean.getProductId();
        }
        return null;
    }

    @Override
    public boolean inOnline() {
        if (mDeviceBean != null) {
            return mDeviceBean.getIsOnline();
        }
        return false;
    }

    @Override
    public String getDevId() {
        if (mDeviceBean != null) {
            return mDeviceBean.getDevId();
        }
        return null;
    }

    @Override
    public String getUUID() {
        if (mDeviceBean != null) {
            return mDeviceBean.getUuid();
        }
        return null;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        if (CameraNotifyModel.ACTION.DEVICE_REMOVE == event.getAction()) {
            // Any removal event closes the screen; there is no selfRemove flag or dialog here.
            ActivityUtils.finishCamera();
        } else if (CameraNotifyModel.ACTION.DEVICE_UPDATE == event.getAction()) {
            boolean isRest = reset(event.getDevId());
            // Marks the device online at the P2P layer even when the event is for another device;
            // only the handler message depends on isRest.
            ThingP2PSdk.getP2P().setRemoteOnline(event.getDevId());
            if (isRest) {
                mHandler.sendEmptyMessage(2070);
            }
        } else if (CameraNotifyModel.ACTION.NETWORK_STATUS == event.getAction()) {
            mHandler.sendMessage(MessageUtil.getMessage(2095, event.getObj()));
        } else if (CameraNotifyModel.ACTION.DEVICE_STATUS == event.getAction()) {
            L.e("Station ", "DEVICE_STATUS " + event.getDevId());
            boolean isRest = reset(event.getDevId());
            // This check does not compare ids; a bean that was already null also closes the screen
            // on any status event.
            if (mDeviceBean == null) {
                ActivityUtils.finishCamera();
            }
            // Unlike BaseMqttModel, the status message is sent after the reload and only for this
            // device.
            if (isRest) {
                mHandler.sendMessage(MessageUtil.getMessage(2097, event.getObj()));
            }
        }
    }

    @Override
    public void onDestroy() {
        ThingSmartSdk.getEventBus().unregister(this);
        if (mMQTTGWCamera != null) {
            mMQTTGWCamera.unRegistorThingDeviceListener();
            mMQTTGWCamera.onDestroy();
        }
        // After this the getters return null or false.
        mDeviceBean = null;
    }

    @Override
    public boolean isShare() {
        if (mDeviceBean != null) {
            return mDeviceBean.getIsShare();
        }
        return false;
    }

    @Override
    public void onPause() {
        isFont = false;
    }

    @Override
    public void onResume() {
        isFont = true;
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
