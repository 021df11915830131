/*
 * Removes a list of devices and groups one at a time and reports the totals once at the end.
 * multiRemove copies the list and calls remove, which takes the first item, picks the device or
 * group manager, optionally reads a Bluetooth MAC, and calls removeDevice. Each result callback
 * calls remove again with updated counts, so the next item starts only after the previous one
 * reports back. Once the list is empty, the caller gets the success and failure counts, the failed
 * items, and the items whose bond removal failed.
 */
package com.calverex.smart.commonbiz.manager.remove;

import android.text.TextUtils;

import com.calverex.smart.android.ble.api.BluetoothBondStateBean;
import com.calverex.smart.commonbiz.api.callback.IDeviceRemovedResultCallback;
import com.calverex.smart.commonbiz.api.callback.ISingleDeviceRemoveResultCallback;
import com.calverex.smart.commonbiz.bean.DeviceRemovedBean;
import com.calverex.smart.commonbiz.manager.DeviceTool;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 多设备解绑管理类
 *
 */
public class MultiRemoveManager {
    /**
     * Both managers are built once with the singleton and reused for every item of every call.
     */
    private MultiRemoveManager(){
        deviceRemoveManager = new DeviceRemoveManager();
        groupRemoveManager = new GroupRemoveManager();
    }

    private AbsRemoveManager deviceRemoveManager;
    private AbsRemoveManager groupRemoveManager;

    /**
     * The JVM initializes this holder class on the first getInstance call, so the instance is
     * created lazily and only once.
     */
    private static class InnerMultiRemoveManager{
        private static final MultiRemoveManager mInstance = new MultiRemoveManager();
    }

    public static MultiRemoveManager getInstance() {
       return  InnerMultiRemoveManager.mInstance;
    }

    public void multiRemove(List<DeviceRemovedBean> removeList, final IDeviceRemovedResultCallback callback){

        // For a null or empty list the caller gets counts of 0 and 0 at once. failResult receives
        // the input list itself, and failUnboundResult receives a new empty list.
        if(removeList == null || removeList.size() == 0){
            callback.removedCompleted(0, 0);
            callback.failResult(removeList);
            callback.failUnboundResult(new ArrayList<DeviceRemovedBean>());
            return;
        }

        // The copy is consumed by remove(0) below, which leaves the caller's list unchanged.
        final List<DeviceRemovedBean> removeListCopy = new ArrayList<>(removeList);
        remove(removeListCopy, callback, 0, 0, new ArrayList<DeviceRemovedBean>(), new ArrayList<DeviceRemovedBean>());
    }

    /**
     * Counts travel as parameters and the two fail lists are shared across rounds. Example with
     * three items where the second fails: (0,0), then (1,0), then (1,1), then (2,1), ending with
     * removedCompleted(2,1) and the second item in failBeanList.
     */
    private void remove(final List<DeviceRemovedBean> removeList, final IDeviceRemovedResultCallback callback,
                        final int successNum, final int failNum, final List<DeviceRemovedBean> failBeanList, final List<DeviceRemovedBean> failUnboundList){
        if(removeList==null || removeList.size() == 0){
            if(callback == null){
                return;
            }
            callback.removedCompleted(successNum, failNum);
            callback.failResult(failBeanList);
            callback.failUnboundResult(failUnboundList);
            return;
        }

        final DeviceRemovedBean removeItem = removeList.remove(0);
        // The group manager keeps the base capability checks that return false, so groups always
        // go straight to removeDevice with an empty MAC.
        final AbsRemoveManager removeManager = getRemoveManagerFactory(removeItem.isGroup());

        final boolean hasBleLinkCapability = removeManager.hasBleLinkCapability(removeItem.getDevOrGroupId());
        final boolean hasBtBleCapability = removeManager.hasBtBleCapability(removeItem.getDevOrGroupId());

        // The MAC is held in a one-element array so the anonymous callback can set it. It stays
        // empty when the lookup fails or returns null, and an empty MAC skips removeBond later.
        final String[] mBleMac = {""};
        if(!hasBleLinkCapability && !hasBtBleCapability || DeviceTool.getBleManager() == null ){
            removeDevice(removeItem, removeManager, mBleMac[0], removeList, callback, successNum, failNum, failBeanList, failUnboundList);
        } else {
            DeviceTool.getBleManager().getBluetoothState(removeItem.getDevOrGroupId(), new IThingResultCallback<BluetoothBondStateBean>() {

                @Override
                public void onSuccess(BluetoothBondStateBean result) {
                    if (result != null) {
                    mBleMac[0] = result.mac;
                }
                    removeDevice(removeItem, removeManager, mBleMac[0], removeList, callback, successNum, failNum, failBeanList, failUnboundList);

                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    removeDevice(removeItem, removeManager, mBleMac[0], removeList, callback, successNum, failNum, failBeanList, failUnboundList);
                }

            });
        }
    }

    private void removeDevice(final DeviceRemovedBean removeItem, AbsRemoveManager removeManager, final String mBleMac, final List<DeviceRemovedBean> removeList,
                              final IDeviceRemovedResultCallback callback, final int successNum, final int failNum, final List<DeviceRemovedBean> failBeanList, final List<DeviceRemovedBean> failUnboundList){
        // The start and end unbound events are ignored here. This class clears the bond itself
        // below, using the MAC read earlier.
        removeManager.removeDevice(removeItem.getDevOrGroupId(), new ISingleDeviceRemoveResultCallback() {
            @Override
            public void startUnboundDevice() {

            }

            @Override
            public void endUnboundDevice(String code, String error) {

            }

            @Override
            public void onError(String code, String error) {
                // A failed removal adds one to failNum and records the item, then moves on to the
                // next item.
                failBeanList.add(removeItem);
                remove(removeList, callback, successNum, failNum + 1, failBeanList, failUnboundList);
            }

            @Override
            public void onSuccess() {
                // The bond is removed only when a MAC was found and a BLE operator exists.
                // Otherwise the item counts as a plain success.
                if (!TextUtils.isEmpty(mBleMac) && DeviceTool.getBleOperator() != null) {
                    DeviceTool.getBleOperator().removeBond(mBleMac, new IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                            // A failed bond removal still counts the item as removed (successNum +
                            // 1), but records it in failUnboundList.
                            failUnboundList.add(removeItem);
                            remove(removeList, callback, successNum + 1, failNum, failBeanList, failUnboundList);
                        }

                        @Override
                        public void onSuccess() {
                            remove(removeList, callback, successNum + 1, failNum, failBeanList, failUnboundList);
                        }
                    });
                } else {
                    remove(removeList, callback, successNum + 1, failNum, failBeanList, failUnboundList);
                }

            }
        });
    }

    /**
     * The item's isGroup flag chooses the group manager or the device manager.
     */
    private AbsRemoveManager getRemoveManagerFactory(boolean isGroup){
        if(isGroup){
            return groupRemoveManager;
        } else {
            return deviceRemoveManager;
        }
    }

}
