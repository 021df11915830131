package com.calverex.smart.commonbiz.api;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

/**
 * Changes to the devices and groups of the current home that the device service passes on:
 * devices added, renamed or removed, groups added, renamed or dissolved, and changes to what was
 * shared with the user.
 */
public interface OnDeviceServiceListener {

    void onDevicesAdd(List<String> devIds, boolean isUpdateRoomRelationship);

    void onDeviceNameChanged(String devId, String name);

    void onDeviceRemoved(String devId);

    void onGroupAdd(long groupId);

    void onGroupNameChanged(long groupId, String name);

    void onGroupDissolved(long groupId);

    void onShareDeviceChanged(List<DeviceBean> deviceBeanList);

    void onShareGroupChanged(List<GroupBean> groupBeanList);

    void onShareFamilyRemoved();
}
