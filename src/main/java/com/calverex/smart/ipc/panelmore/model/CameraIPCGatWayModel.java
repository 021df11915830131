/*
 * Fetches the gateway's sub-device list through a gateway instance made for the camera id. It
 * removes single sub-devices through a device instance made for each sub-device's own id. Both
 * calls are asynchronous and report only through messages to the model's handler. A successful
 * removal sends only the update message; the list arrives again only from a new getIPCGetWay call.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.commonbiz.utils.DeviceCoreProxy;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingGateway;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * Model behind the gateway page: the sub-devices of the camera gateway come to the handler as
 * message 9000 (arg1 0 with the list, 1 when the query failed); a removed sub-device asks for the
 * list again with message 1200.
 */
public class CameraIPCGatWayModel extends BasePanelMoreModel implements ICameraIPCGateWayModel {

    private static final String TAG = "CameraIPCGatWayModel";

    public static final int MSG_UPDATE_LIST = 1200;
    public static final int MSG_SUB_DEVICE_LIST = 9000;

    private IThingGateway mThingGateway;

    public CameraIPCGatWayModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        mThingGateway = ThingIPCSdk.getHomeProxy().newGatewayInstance(devId);
    }

    @Override
    public void getIPCGetWay() {
        // After onDestroy the gateway is null, so later requests do nothing and send no message.
        if (mThingGateway == null) {
            return;
        }
        mThingGateway.getSubDevList(new IThingDataCallback<List<DeviceBean>>() {
            @Override
            public void onSuccess(List<DeviceBean> deviceBeans) {
                // The sub-device list travels as the message's object.
                mHandler.sendMessage(MessageUtil.getMessage(MSG_SUB_DEVICE_LIST, 0, deviceBeans));
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                L.e(TAG, "getSubDevList error " + errorCode + " " + errorMsg);
                mHandler.sendMessage(MessageUtil.getMessage(MSG_SUB_DEVICE_LIST, 1));
            }
        });
    }

    @Override
    public void removeDevice(String devId) {
        // The device instance is built for the sub-device's id, not the camera's. A null instance
        // ends the call silently.
        IThingDevice device = DeviceCoreProxy.newDeviceInstance(devId);
        if (device == null) {
            return;
        }
        device.removeDevice(new IResultCallback() {
            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // A failed removal is only logged; the page gets no message.
                L.e(TAG, "removeDevice error " + errorCode + " " + errorMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mThingGateway = null;
    }
}
