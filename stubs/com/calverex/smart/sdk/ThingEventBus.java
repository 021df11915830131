// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.rnpanel.api.ICameraManager;
import com.calverex.smart.ipc.camera.rnpanel.api.IMultiCameraManager;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraPanelModel;
import com.calverex.smart.panel.base.event.PanelOrientationEventModel;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.event.PanelDownloadEvent;
import com.calverex.stencil.event.type.DevControlPanelEventModel;

public class ThingEventBus {
    public void register(BaseActivity p0) {
    }
    public void unregister(BaseActivity p0) {
    }
    public void post(Object p0) {
    }
    public void register(Object p0) {
    }
    public void unregister(Object p0) {
    }
    public void register(PanelDownloadEvent p0) {
    }
    public void unregister(PanelDownloadEvent p0) {
    }
    public void register(BaseModel p0) {
    }
    public void unregister(BaseModel p0) {
    }
    public void register(BaseListActivity p0) {
    }
    public void unregister(BaseListActivity p0) {
    }
    public void post(PanelOrientationEventModel p0) {
    }
    public void register(ICameraManager p0) {
    }
    public void unregister(ICameraManager p0) {
    }
    public void register(IMultiCameraManager p0) {
    }
    public void unregister(IMultiCameraManager p0) {
    }
    public void unregister(IDoorBellDirectCameraPanelModel p0) {
    }
    public void post(DevControlPanelEventModel p0) {
    }
}
