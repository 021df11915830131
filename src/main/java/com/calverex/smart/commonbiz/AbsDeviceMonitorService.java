/*
 * Keeps a list of OnDeviceServiceListener and passes each device, group and share event to every
 * registered listener in registration order. The list is copy-on-write, so listeners may register
 * or unregister while an event is being delivered, without breaking the loop. Subclasses that
 * override an event must call super to keep this fan-out.
 */
package com.calverex.smart.commonbiz;

import com.calverex.smart.commonbiz.api.AbsDeviceService;
import com.calverex.smart.commonbiz.api.OnDeviceServiceListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public  abstract  class AbsDeviceMonitorService extends AbsDeviceService {

    /**
     * Each dispatch loop walks a snapshot of this list, so a listener added during a dispatch
     * first hears the next event.
     */
    private final List<OnDeviceServiceListener> mOnDeviceServiceListenerList = new CopyOnWriteArrayList<>();


    @Override
    public void registerDeviceServiceListener(OnDeviceServiceListener listener) {
        // The equals-based check stops a listener that registers twice from getting every event
        // twice.
        if (!mOnDeviceServiceListenerList.contains(listener)) {
            mOnDeviceServiceListenerList.add(listener);
        }
    }

    @Override
    public void unregisterDeviceServiceListener(OnDeviceServiceListener listener) {
        // Removes the first entry equal to the listener; unknown listeners are ignored.
        if (mOnDeviceServiceListenerList.contains(listener)) {
            mOnDeviceServiceListenerList.remove(listener);
        }
    }


    @Override
    public void onGroupDissolved(long groupId) {

        // A listener that throws ends this loop, so the listeners after it miss the event.
        for (OnDeviceServiceListener onDeviceListener : mOnDeviceServiceListenerList) {
            onDeviceListener.onGroupDissolved(groupId);
        }
    }


    @Override
    public void onGroupNameChanged(long groupId, String name) {

        for (OnDeviceServiceListener onDeviceListener : mOnDeviceServiceListenerList) {
            onDeviceListener.onGroupNameChanged(groupId, name);
        }
    }

    @Override
    public void onDeviceNameChanged(String devId, String name) {

        for (OnDeviceServiceListener onDeviceListener : mOnDeviceServiceListenerList) {
            onDeviceListener.onDeviceNameChanged(devId, name);
        }
    }

    @Override
    public void onGroupAdd(long groupId) {

        for (OnDeviceServiceListener onDeviceListener : mOnDeviceServiceListenerList) {
            onDeviceListener.onGroupAdd(groupId);
        }
    }

    @Override
    public void onShareDeviceChanged(List<DeviceBean> deviceBeanList) {

        for (OnDeviceServiceListener onDeviceListener : mOnDeviceServiceListenerList) {
            // Every listener receives the same list instance.
            onDeviceListener.onShareDeviceChanged(deviceBeanList);
        }
    }

    @Override
    public void onShareGroupChanged(List<GroupBean> groupBeanList) {

        for (OnDeviceServiceListener onDeviceListener : mOnDeviceServiceListenerList) {
            onDeviceListener.onShareGroupChanged(groupBeanList);
        }
    }

    @Override
    public void onShareFamilyRemoved() {

        for (OnDeviceServiceListener onDeviceListener : mOnDeviceServiceListenerList) {
            onDeviceListener.onShareFamilyRemoved();
        }
    }

    /**
     * DeviceServiceImpl overrides this and calls super before clearing its own caches.
     */
    @Override
    public void onDeviceRemoved(String devId) {

        for (OnDeviceServiceListener onDeviceListener : mOnDeviceServiceListenerList) {
            onDeviceListener.onDeviceRemoved(devId);
        }
    }

    @Override
    public void onDevicesAdd(List<String> devIds, boolean isUpdateRoomRelationship) {

        for (OnDeviceServiceListener onDeviceListener : mOnDeviceServiceListenerList) {
            onDeviceListener.onDevicesAdd(devIds, isUpdateRoomRelationship);
        }
    }

}
