/*
 * Implements the camera panel UI service by forwarding each call to a process-wide singleton.
 * Setting-list customisation, view delegates, sorting, lifecycle observers and list refresh go to
 * DynamicSettingManagerV2. Per-device connection settings go to ConnectOptimizer, and event
 * callbacks go to IPCEventBusListener. The service has no fields, so every registration ends up in
 * shared singleton state rather than in this object.
 */
package com.calverex.smart.ipc.panelmore;

import androidx.lifecycle.LifecycleEventObserver;

import com.calverex.smart.camera.biz.impl.IPCEventBusListener;
import com.calverex.smart.camera.optimize.ConnectOptimizer;
import com.calverex.smart.ipc.panel.api.AbsCameraUiService;
import com.calverex.smart.ipc.panel.api.IPCEventCallback;
import com.calverex.smart.ipc.panel.api.IThingCameraSettingItemSorter;
import com.calverex.smart.ipc.panel.api.IThingCameraSettingItemViewDelegate;
import com.calverex.smart.ipc.panel.api.ThingCameraSettingConfigBean;
import com.calverex.smart.ipc.panel.api.bean.SettingItemBean;
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingManagerV2;

import java.lang.ref.WeakReference;
import java.util.List;

public class CameraUiService extends AbsCameraUiService {
    @Override
    public void configCameraSettingCustomItem(List<ThingCameraSettingConfigBean> items) {
        DynamicSettingManagerV2.getInstance().onConfigCustomItem(items);
    }

    @Override
    public void registerCustomViewDelegate(String itemId, IThingCameraSettingItemViewDelegate viewDelegate) {
        DynamicSettingManagerV2.getInstance().registerViewDelegate(itemId, viewDelegate);
    }

    @Override
    public void registerIpcViewDelegate(String itemId, SettingItemBean item) {
        DynamicSettingManagerV2.getInstance().registerIpcViewDelegate(itemId, item);
    }

    @Override
    public void removeViewDelegate(String itemId) {
        DynamicSettingManagerV2.getInstance().removeViewDelegate(itemId);
    }

    @Override
    public void setItemSorter(IThingCameraSettingItemSorter sorter) {
        DynamicSettingManagerV2.getInstance().setSorter(sorter);
    }

    @Override
    public void setCameraSettingActivityLifeCycleObserver(LifecycleEventObserver observer) {
        DynamicSettingManagerV2.getInstance().addCameraSettingActivityLifeCycleObserver(observer);
    }

    @Override
    public void notifyCameraSettingListUpdate() {
        // getUpdater can return null, and in that case the refresh request is dropped silently
        // rather than throwing.
        DynamicSettingManagerV2.Updater updater = DynamicSettingManagerV2.getInstance().getUpdater();
        if (updater != null) {
            updater.update();
        }
    }

    @Override
    public void setConnectOptimizeEnabled(String devId, boolean enabled) {
        ConnectOptimizer.getInstance().setConnectOptimizeEnabled(devId, enabled);
    }

    @Override
    public boolean isNeedKeepConnectAlive(String devId) {
        return ConnectOptimizer.getInstance().keepConnectAlive(devId);
    }

    @Override
    public int getOptimizeConfig(String devId) {
        // The ConnectOptimizer value for the device is returned unchanged; this service applies no
        // default or mapping of its own.
        return ConnectOptimizer.getInstance().getOptimizeConfig(devId);
    }

    @Override
    public void addWeakCallback(WeakReference<IPCEventCallback<Object>> weakReference) {
        IPCEventBusListener.getInstance().addWeakCallback(weakReference);
    }
}
