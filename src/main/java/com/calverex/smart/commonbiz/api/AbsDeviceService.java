package com.calverex.smart.commonbiz.api;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.commonbiz.api.callback.ISingleDeviceRemoveResultCallback;
import com.calverex.smart.commonbiz.api.infrared.IInfraredSubDevDisplayManager;
import com.calverex.smart.commonbiz.api.ipc.IIPCSubDevDisplayManager;
import com.calverex.smart.commonbiz.bean.IClientParseBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

/**
 * Device service
 */
public abstract class AbsDeviceService extends MicroService implements OnDeviceServiceListener, ICommonDeviceOperation {

    /**
     * Register a monitor for device and device group status changes
     */
    public abstract void registerClientStatusListener(OnDeviceStatusListener deviceStatusListener, OnGroupStatusListener groupStatusListener);

    /**
     * Cancel registering a monitor for device and device group status changes
     */
    public abstract void unregisterClientStatusListener(OnDeviceStatusListener deviceStatusListener, OnGroupStatusListener groupStatusListener);

    /**
     * Register device-related listeners
     */
    public abstract void registerDeviceServiceListener(OnDeviceServiceListener listener);

    /**
     * Cancel registering device-related listeners
     */
    public abstract void unregisterDeviceServiceListener(OnDeviceServiceListener listener);

    /**
     * Issue dps data
     */
    public abstract void publishDps(String devId, String msg, IResultCallback callback);

    /**
     * Issue a group of dps data
     */
    public abstract void publishDps(long groupId, String msg, IResultCallback callback);

    /**
     * Get parsed data in the local cache through devId
     */
    public abstract IClientParseBean getDeviceParse(String devId);


    /**
     * Get the parsed data in the local cache through the groupId
     */
    public abstract IClientParseBean getDeviceParse(long groupId);

    /**
     * According to the deviceBean, the parsed data will be updated, and the updated parsed data will be returned
     *
     * @return Update the subsequent parsed data
     */
    public abstract IClientParseBean updateDeviceParseData(DeviceBean deviceBean);

    /**
     * According to the group bean, update the parsing data and return the updated parsing data
     *
     * @return Update the subsequent parsed data
     */
    public abstract IClientParseBean updateGroupParseData(GroupBean deviceBean);

    /**
     * Remove the cached parsed data through devId
     */
    public abstract void removeDeviceParseData(String devId);

    /**
     * Remove the cached and parsed data through groupId
     */
    public abstract void removeGroupParseData(long groupId);

    /**
     * Request to remove a device from the family
     */
    public abstract void removeDevice(String devId, final ISingleDeviceRemoveResultCallback callBack);

    /**
     * Request to remove a group device
     */
    public abstract void removeGroup(final String groupId, final IResultCallback callback);

    /**
     * Clear device-related information in memory
     */
    public abstract void clearCache();

    /**
     * Get infrared sub-device display manager
     */
    public abstract IInfraredSubDevDisplayManager getInfraredSubDevShownManager();


    /**
     * Device ids arrive as strings and group ids as longs, the same split used by the publishDps
     * and getDeviceParse overloads, so both lists come in one call.
     */
    public abstract void clearCacheWhenClientLose(final List<String> devList, final List<Long> groupIdList);

    /**
     * Counterpart of getInfraredSubDevShownManager, returning the IPC display manager type
     * instead.
     */
    public abstract IIPCSubDevDisplayManager getIpcSubDevDisplayManager();

    /**
     * Redeclared abstract so every concrete device service must supply its own teardown instead of
     * inheriting one from MicroService.
     */
    @Override
    public abstract void onDestroy();

    /**
     * Kept separate from onDestroy so logging out and tearing down the service can be handled as
     * distinct steps by the implementation.
     */
    public abstract void onLogout();

}
