// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.service;

public interface IPlayBackPanelMicroService {
    public default Object getPresenter(String p0) {
        return null;
    }
    public default Object getModel(String p0) {
        return null;
    }
}
