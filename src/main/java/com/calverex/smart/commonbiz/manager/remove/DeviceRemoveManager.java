/*
 * Removes one device from the account and, for Bluetooth-capable devices, also clears the phone's
 * Bluetooth bond. removeDevice reads two capability bits from the cached DeviceBean. With neither
 * bit set, or with no BLE manager, it calls remove directly. Otherwise it first fetches the bond
 * state, then removes the device, then removes the bond by the reported MAC, reporting progress
 * through startUnboundDevice and endUnboundDevice. remove takes the shared-device path or the
 * ordinary device path depending on the bean's isShare flag.
 */
package com.calverex.smart.commonbiz.manager.remove;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.ble.api.BluetoothBondStateBean;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.utils.ThingBleUtil;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.commonbiz.api.AbsDeviceService;
import com.calverex.smart.commonbiz.api.callback.ISingleDeviceRemoveResultCallback;
import com.calverex.smart.commonbiz.manager.DeviceTool;
import com.calverex.smart.commonbiz.utils.DeviceCoreProxy;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.api.IThingDeviceSharePlugin;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;

public class DeviceRemoveManager extends AbsRemoveManager {

    private final String TAG = "DeviceRemoveManager";

    /**
     * Index that hasBleLinkCapability passes to ThingBleUtil.parseBleDeviceCapability, together
     * with the bean's bluetooth capability value.
     */
    private final int BLE_LINK_CAPABILITY_INDEX = 3;

    /**
     * Index that hasBtBleCapability passes to the same capability parser.
     */
    private final int BLE_SUPPORT_BT_PAIR = 6;

    /**
     * Code and message sent to endUnboundDevice when removeBond succeeds.
     */
    private final String DEVICE_UNBOUND_SUCCESS_CODE = "success";
    private final String DEVICE_UNBOUND_SUCCESS_MSG = "Unbound success";

    /**
     * Code and message sent to endUnboundDevice when no BLE operator exists to remove the bond.
     */
    private final String DEVICE_UNBOUND_DEFAULT_FAIL_CODE = "fail";
    private final String DEVICE_UNBOUND_DEFAULT_FAIL_MSG = "Service is null";

    @Override
    void removeGroup(String devOrGroupId, IResultCallback callback) {

    }

    @Override
    public void removeDevice(final String devOrGroupId, final ISingleDeviceRemoveResultCallback callback) {

        boolean hasBleLinkCapability = hasBleLinkCapability(devOrGroupId);
        boolean hasBtBleCapability = hasBtBleCapability(devOrGroupId);

        if(!hasBleLinkCapability && !hasBtBleCapability){
            remove(devOrGroupId, callback);
            return;
        } else if(DeviceTool.getBleManager() == null){
            remove(devOrGroupId, callback);
        } else {
            // The bond state is read before removal because its mac is needed for removeBond once
            // removal succeeds.
            DeviceTool.getBleManager().getBluetoothState(devOrGroupId, new IThingResultCallback<BluetoothBondStateBean>() {

                @Override
                public void onSuccess(final BluetoothBondStateBean result) {
                    // A removal error goes straight to the caller's onError. The bond is only
                    // touched after removal succeeds.
                    remove(devOrGroupId, new IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                            callback.onError(code, error);
                        }

                        @Override
                        public void onSuccess() {
                            // startUnboundDevice is signalled before the bond work. Each branch
                            // below then ends with one endUnboundDevice call carrying that
                            // branch's code and message.
                            callback.startUnboundDevice();
                            if(DeviceTool.getBleOperator() != null){
                                DeviceTool.getBleOperator().removeBond(result.mac, new IResultCallback() {
                                    @Override
                                    public void onError(String code, String error) {
                                        callback.endUnboundDevice(code, error);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        callback.endUnboundDevice(DEVICE_UNBOUND_SUCCESS_CODE, DEVICE_UNBOUND_SUCCESS_MSG);
                                    }
                                });
                            } else {
                                callback.endUnboundDevice(DEVICE_UNBOUND_DEFAULT_FAIL_CODE, DEVICE_UNBOUND_DEFAULT_FAIL_MSG);
                            }
                        }
                    });
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    remove(devOrGroupId, callback);
                }
            });
        }
    }


    /**
     * Looks the id up in the core device cache. An id missing from the cache is reported as a
     * successful removal, so removing an already-gone device is not an error. A null callback is
     * tolerated on that path.
     */
    private void remove(String devOrGroupId, IResultCallback callback) {

        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devOrGroupId);
        if(deviceBean == null){
            if(callback != null){
                callback.onSuccess();
            }
            return;
        }
        L.d(TAG, "deviceBean.isShare:" + deviceBean.isShare);
        if(deviceBean.isShare){
            removeSharedDevice(devOrGroupId, callback);
        } else {
            removeDeviceCommon(devOrGroupId, callback);
        }
    }

    /**
     * A shared device is removed by dropping the received share, not by deleting the device. A
     * missing share plugin is reported as success. On success the caller is notified first, then
     * AbsDeviceService.onDeviceRemoved runs if that service is registered.
     */
    private void removeSharedDevice(final String devOrGroupId, final IResultCallback callback) {
        IThingDeviceSharePlugin shareProvider = PluginManager.service(IThingDeviceSharePlugin.class);
        if(shareProvider == null){
            if(callback != null){
                callback.onSuccess();
            }
        } else {
            shareProvider.getShareInstance().removeReceivedDevShare(devOrGroupId, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    if (callback != null) callback.onError(code, error);
                }

                @Override
                public void onSuccess() {
                    if (callback != null) callback.onSuccess();
                    AbsDeviceService deviceService = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
                    if (deviceService != null) {
                        deviceService.onDeviceRemoved(devOrGroupId);
                    }
                }


            });
        }

    }

    /**
     * Returns the share client from the plugin, or null when IThingDeviceSharePlugin is not
     * registered.
     */
    public static IThingHomeDeviceShare getThingHomeDeviceShareClient(){
        IThingDeviceSharePlugin shareProvider = PluginManager.service(IThingDeviceSharePlugin.class);
        if(shareProvider == null){
           return null;
        }
        return shareProvider.getShareInstance();
    }


    @Override
    boolean hasBleLinkCapability(String devOrGroupId) {
        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devOrGroupId);
        if(deviceBean==null || deviceBean.getDeviceBizPropBean() == null){
            return false;
        }
        return ThingBleUtil.parseBleDeviceCapability(deviceBean.getDeviceBizPropBean().getBluetoothCapability(), BLE_LINK_CAPABILITY_INDEX);
    }

    @Override
    boolean hasBtBleCapability(String devOrGroupId) {
        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devOrGroupId);
        if(deviceBean==null || deviceBean.getDeviceBizPropBean() == null){
            return false;
        }
        return ThingBleUtil.parseBleDeviceCapability(deviceBean.getDeviceBizPropBean().getBluetoothCapability(), BLE_SUPPORT_BT_PAIR);
    }

    /**
     * Non-shared devices go through the core device instance's removeDevice, which receives the
     * caller's callback directly. A null instance is treated as already removed.
     */
    private void removeDeviceCommon(String devOrGroupId, IResultCallback callback){
        IThingDevice deviceInstance = DeviceCoreProxy.newDeviceInstance(devOrGroupId);
        if (deviceInstance == null) {
            callback.onSuccess();
            return;
        }
        deviceInstance.removeDevice(callback);
    }
}
