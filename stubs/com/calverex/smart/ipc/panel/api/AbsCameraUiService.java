// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

import androidx.lifecycle.LifecycleEventObserver;
import com.calverex.smart.ipc.panel.api.bean.SettingItemBean;
import com.calverex.smart.api.service.MicroService;
import java.lang.ref.WeakReference;
import java.util.List;

public class AbsCameraUiService extends MicroService {
    public void setConnectOptimizeEnabled(String p0, boolean p1) {
    }
    public void addWeakCallback(WeakReference<IPCEventCallback<Object>> p0) {
    }
    public void configCameraSettingCustomItem(List<ThingCameraSettingConfigBean> p0) {
    }
    public void registerCustomViewDelegate(String p0, IThingCameraSettingItemViewDelegate p1) {
    }
    public void registerIpcViewDelegate(String p0, SettingItemBean p1) {
    }
    public void removeViewDelegate(String p0) {
    }
    public void setItemSorter(IThingCameraSettingItemSorter p0) {
    }
    public void setCameraSettingActivityLifeCycleObserver(LifecycleEventObserver p0) {
    }
    public void notifyCameraSettingListUpdate() {
    }
    public boolean isNeedKeepConnectAlive(String p0) {
        return false;
    }
    public int getOptimizeConfig(String p0) {
        return 0;
    }
}
