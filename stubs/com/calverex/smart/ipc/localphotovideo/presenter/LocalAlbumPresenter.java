// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.localphotovideo.presenter;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.ipc.localphotovideo.view.ILocalAlbumView;
import com.calverex.smart.ipc.localphotovideo.view.ViewState;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * The camera's own album sits on its card and is read over the P2P connection, which connects to nothing here:
 * the page (view) hears that an offline camera is offline and that the connection to an online one failed.
 */
public class LocalAlbumPresenter {
    private ILocalAlbumView view;
    private String devId;

    public LocalAlbumPresenter() {
    }
    public LocalAlbumPresenter(Object p0, Object view, Object devId, Object p3) {
        this.view = view instanceof ILocalAlbumView ? (ILocalAlbumView) view : null;
        this.devId = devId instanceof String ? (String) devId : null;
    }
    public void checkState() {
        if (view != null) {
            DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
            view.updateViewState(device != null && device.getIsOnline() ? ViewState.CONNECT_ERROR : ViewState.DEVICE_OFFLINE);
        }
    }
    public void pause() {
    }
    public boolean hasSelectFiles() {
        return false;
    }
    public void showThumbnails(Object p0, Object p1) {
    }
    public void getAllFiles() {
        checkState();
    }
    public void deleteFiles() {
    }
    public Object reconnect() {
        checkState();
        return null;
    }
    public void onDestroy() {
    }
}
