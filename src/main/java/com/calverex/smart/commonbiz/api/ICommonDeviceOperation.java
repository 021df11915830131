package com.calverex.smart.commonbiz.api;

import com.calverex.smart.commonbiz.api.callback.IDeviceRemovedResultCallback;
import com.calverex.smart.commonbiz.bean.DeviceRemovedBean;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;

/**
 * Operations on several devices and groups at once: removing a mix of both, and dissolving a
 * group.
 */
public interface ICommonDeviceOperation {

    void removeDeviceAndGroup(List<DeviceRemovedBean> removedBeanList, IDeviceRemovedResultCallback callback);

    void dismissGroup(String groupId, IResultCallback callback);
}
