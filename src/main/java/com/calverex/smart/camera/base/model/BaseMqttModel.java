/*
 * Base panel model for one camera device, kept in step with MQTT device managers and the SDK event
 * bus. The constructor loads the device bean, decides the SDK provider, and for provider 3 also
 * watches the parent gateway with a second manager. If the bean is missing, the camera screen is
 * finished and the constructor stops before subscribing to the event bus. onEventMainThread turns
 * remove, update, network and status events into handler messages, a home-screen dialog, or
 * closing the camera screen. Getters read the cached bean and return null or false once it is
 * gone, which includes after onDestroy.
 */
package com.calverex.smart.camera.base.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.p2p.ThingP2PSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.utils.ActivityStackUtil;

public abstract class BaseMqttModel extends BaseModel implements IPanelModel, CameraNotifyEvent, OnDeviceChangedListener {
    private static final String TAG = "BaseMqttModel";

    //mqtt ipc
    protected IThingMqttCameraDeviceManager mMQTTCamera;
    //mqtt camera gw
    protected IThingMqttCameraDeviceManager mMQTTGWCamera;

    /**
     * Kept separately from mDeviceBean so a DEVICE_STATUS event can still be matched to this
     * device after the bean has become null.
     */
    private String mDevId;
    /**
     * Set from the device bean; stays 0 when the bean lookup fails.
     */
    protected int sdkProvider;
    protected DeviceBean mDeviceBean;
    /**
     * 提醒首页remove dialog
     */
    protected boolean selfRemove;

    /**
     * Set only for provider 3, from the bean's parent device id and node id.
     */
    protected String parentId;
    protected String mNodeId;

    /**
     * True between onResume and onPause.
     */
    protected boolean isFont;

    public BaseMqttModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);

        mDevId = devId;
        // Created before the bean lookup, so the device manager is registered even when the bean
        // turns out to be missing; onDestroy unregisters it.
        mMQTTCamera = new MqttIPCCameraDeviceManager(devId, this, 0, this);
        mMQTTCamera.registorThingDeviceListener();

        mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        if (mDeviceBean == null) {
            // The early return leaves sdkProvider at 0 and skips registering on the event bus, so
            // this model gets no CameraNotifyModel events.
            ActivityUtils.finishCamera();
            return;
        }
        sdkProvider = DeviceInfoUtils.getSDKProviderByDeviceBean(mDeviceBean);
        // provider 3: camera behind a gateway
        if (sdkProvider == 3) {
            parentId = mDeviceBean.getParentDevId();
            mNodeId = mDeviceBean.getNodeId();
            mMQTTGWCamera = new MqttIPCCameraDeviceManager(parentId, this, 1, this);
            mMQTTGWCamera.registorThingDeviceListener();
        }
        // Registered last; onDestroy must run to unregister it.
        ThingSmartSdk.getEventBus().register(this);
    }

    /**
     * Reloads the cached bean only when the event's id matches the current bean; the reload can
     * return null if the device no longer exists.
     */
    private void reset(String devId) {
        if (mDeviceBean != null && mDeviceBean.getDevId().equals(devId) && !TextUtils.isEmpty(devId)) {
            mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        }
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
    public int getSdkProvider() {
        return sdkProvider;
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
        // Device removal: when selfRemove is set, the screen just closes. Otherwise, a provider-3
        // camera whose CameraStationActivity is still open also just closes, and any other device
        // routes the home page to show a dialog saying the device was unbound.
        if (CameraNotifyModel.ACTION.DEVICE_REMOVE == event.getAction()) {
            if (!selfRemove) {
                if (sdkProvider == 3 && isActivityExist("com.calverex.smart.ipc.station.activity.CameraStationActivity")) {
                    ActivityUtils.finishCamera();
                } else {
                    L.i(TAG, "ipc device remove Dialog " + hashCode());
                    // Builds a "home" route carrying event_type, dialog_id and the localized
                    // message, and UrlRouter runs it.
                    UrlBuilder urlBuilder = new UrlBuilder(AppUtils.getContext(), "home");
                    urlBuilder.putString("event_type", "show_dialog");
                    urlBuilder.putString("dialog_id", "devRemove");
                    urlBuilder.putString("dialog_txt", AppUtils.getContext().getString(R.string.device_has_unbinded));
                    UrlRouter.execute(urlBuilder);
                }
            } else {
                ActivityUtils.finishCamera();
            }
        } else if (CameraNotifyModel.ACTION.DEVICE_UPDATE == event.getAction()) {
            // Refreshes the bean, marks the device online at the P2P layer, then notifies the
            // panel through the handler.
            reset(event.getDevId());
            ThingP2PSdk.getP2P().setRemoteOnline(event.getDevId());
            mHandler.sendEmptyMessage(2070);
        } else if (CameraNotifyModel.ACTION.NETWORK_STATUS == event.getAction()) {
            // Passes the event's payload object through to the handler unchanged.
            mHandler.sendMessage(MessageUtil.getMessage(2095, event.getObj()));
        } else if (CameraNotifyModel.ACTION.DEVICE_STATUS == event.getAction()) {
            // The message goes out before the bean is reloaded, so handlers that run right away
            // may still see the old bean.
            mHandler.sendMessage(MessageUtil.getMessage(2097, event.getObj()));
            reset(event.getDevId());

            // Closes the screen only when the reload left the bean null and the event is for this
            // device, compared with mDevId because the bean is gone.
            if (mDeviceBean == null && event.getDevId().equals(mDevId)) {
                L.e(TAG, this + " device bean is null");
                ActivityUtils.finishCamera();
            }
        }
    }

    /**
     * An activity that is already finishing counts as absent.
     */
    private boolean isActivityExist(String name) {
        Activity activity = ActivityStackUtil.findActivityByName(name);
        return (activity != null && !activity.isFinishing());
    }


    @Override
    public void onDestroy() {
        ThingSmartSdk.getEventBus().unregister(this);
        if (mMQTTCamera != null) {
            mMQTTCamera.unRegistorThingDeviceListener();
            mMQTTCamera.onDestroy();
        }

        if (mMQTTGWCamera != null) {
            mMQTTGWCamera.unRegistorThingDeviceListener();
            mMQTTGWCamera.onDestroy();
        }
        // After this every getter returns null or false.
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
