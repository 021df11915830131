// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.service;

import com.calverex.smart.ipc.panel.api.base.mircoservice.Response;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackModel;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackPresenter;

/** The playback panel's micro service: it hands out the presenter and the model of a camera. */
public interface IPlayBackPanelMicroService {
    Response<IPlayBackPresenter> getPresenter(String devId);

    Response<IPlayBackModel> getModel(String devId);
}
