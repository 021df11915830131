/*
 * Presenter base that subscribes to the device, network, session and video events posted by the
 * camera model and sends each one to an overridable hook. onObserver registers each event key with
 * its value type, and onObserverChanged logs the event and then switches on its key. The hooks are
 * empty, so subclasses override only the ones they need.
 */
package com.calverex.smart.camera.panelimpl.base.panelbase;

import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.panel.api.base.basemvp.BasePresenter;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBaseModel;
import com.calverex.smart.ipc.panel.api.base.basemvp.livedata.LiveDataObserver;

/**
 * 相机业务相关通用抽象类
 *
 */
public abstract class BaseCameraPresenter<M extends IBaseModel, V> extends BasePresenter<M, V> {

    private String TAG = "BaseCameraPresenter";
    /**
     * 是否为竖屏
     */
    protected boolean isPortrait = true;
    public String devId;

    public BaseCameraPresenter(String devId) {
        this.devId = devId;
    }

    public abstract void generateMonitor(Object monitor);

    @Override
    public void onObserver() {
        super.onObserver();
        // Declared types must match what the model posts: Long for video_frame_info, Boolean for
        // the rest.
        observer("device_update", Boolean.class);
        observer("network_change", Boolean.class);
        observer("device_status_change", Boolean.class);
        observer("dev_session_change", Boolean.class);
        observer("video_frame_info", Long.class);
        observer("video_frame_info_change", Boolean.class);
        observer("video_first_frame", Boolean.class);
    }

    @Override
    public void onObserverChanged(String event, Object value, LiveDataObserver observer) {
        L.i(TAG, "onObserverChanged: " + event + " " + value);
        // Values are cast and unboxed into primitive parameters, so a null value for a matched key
        // would throw NullPointerException.
        switch (event) {
            case "device_update":
                deviceUpdate();
                break;
            case "device_status_change":
                deviceOnlineUpdate((Boolean) value);
                break;
            case "dev_session_change":
                devSessionChange((Boolean) value);
                break;
            case "network_change":
                networkUpdate((Boolean) value);
                break;
            case "video_frame_info":
                videoFrameInfo((Long) value);
                break;
            case "video_frame_info_change":
                videoFrameInfoChange((Boolean) value);
                break;
        }
    }

    public void deviceUpdate() {

    }

    public void networkUpdate(boolean online) {

    }

    public void deviceOnlineUpdate(boolean online) {

    }

    public void devSessionChange(boolean isCreate) {

    }

    public void videoFrameInfo(long value) {

    }

    public void videoFrameInfoChange(boolean change) {

    }
}
