/*
 * Publishes data points to a Bluetooth mesh device and listens for its status through the mesh
 * service. The constructor looks up the service and then registers this object for the device ID.
 * onDestroy unregisters it. publishDps chooses a sig mesh or blue mesh instance on each call,
 * based on the cached device bean.
 */
package com.calverex.smart.commonbiz.manager;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.commonbiz.api.OnDeviceStatusListener;
import com.calverex.smart.commonbiz.utils.DeviceCoreProxy;
import com.calverex.smart.mesh.BlueMeshService;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshDevice;
import com.calverex.smart.sdk.bean.DeviceBean;

public class OperateAndStatusMeshDevManager extends OperateAndStatusDevManager {
    private static final String TAG = "OperateAndStatusMeshDevManager";
    private BlueMeshService mMeshManager;
    private String mDevId;

    public OperateAndStatusMeshDevManager(String devId, OnDeviceStatusListener onDeviceStatusListener) {
        super(devId, onDeviceStatusListener);
        mDevId = devId;
        // Must be assigned before register(devId) below, because register skips registration when
        // the service is null; the result is cast, so a service of another type would throw
        // ClassCastException here.
        mMeshManager = (BlueMeshService) MicroContext.getServiceManager().findServiceByInterface(BlueMeshService.class.getName());
        register(devId);
    }

    @Override
    protected void register(String key) {
        // Either check skips silently: a null key or a missing mesh service leaves the manager
        // with no status listener and no error.
        if (key != null && mMeshManager != null) {
            mMeshManager.registerMeshDevListener(key, this);
        }
    }


    @Override
    public void onDestroy() {
        // Uses the stored mDevId, so it removes the same registration the constructor made.
        if (mMeshManager != null) {
            mMeshManager.unregisterMeshDevListener(mDevId,this);
        }
    }

    @Override
    public void publishDps(String dps, IResultCallback callback) {

        // Reports an error if the device is not in the core cache. Sig mesh devices get a sig mesh
        // instance and other devices a blue mesh one. Both are built from the bean's mesh ID, and
        // the node ID and category tell them which node to address.
        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDevId);
        if (deviceBean != null) {

            IThingBlueMeshDevice mMeshDev;
            if (deviceBean.isSigMesh()) {
                mMeshDev = DeviceCoreProxy.newSigMeshDeviceInstance(deviceBean.getMeshId());

            } else {
                mMeshDev = DeviceCoreProxy.newBlueMeshDeviceInstance(deviceBean.getMeshId());
            }
            // Results are logged and passed on to the caller's callback; a null callback is
            // allowed, and then only the log remains.
            mMeshDev.publishDps(deviceBean.getNodeId(), deviceBean.getCategory(), dps, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    L.e(TAG, "quick control send onError :" + code + "  " + error);
                    if (callback != null) {
                        callback.onError(code, error);
                    }
                }

                @Override
                public void onSuccess() {
                    L.e(TAG, "quick control send onSuccess ");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else if (callback != null) {
            callback.onError("DEVICE_NOT_FOUND", "device not in core cache: " + mDevId);
        }
    }
}
