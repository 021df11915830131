/*
 * Supplies the playback panel's presenter and model for a device id, each wrapped in a Response.
 * Every call builds a fresh PlayBackPanelPresenter or PlayBackPanelModel for the given id. Nothing
 * is cached, so two calls for the same device yield two separate instances.
 */
package com.calverex.smart.camera.panelimpl.playback;

import com.calverex.smart.camera.panelimpl.playback.model.PlayBackPanelModel;
import com.calverex.smart.camera.panelimpl.playback.presenter.PlayBackPanelPresenter;
import com.calverex.smart.ipc.panel.api.base.mircoservice.Response;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackModel;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackPresenter;
import com.calverex.smart.ipc.panel.api.playback.service.IPlayBackPanelMicroService;

public class DefaultIPlayBackPanelMicroServiceImpl implements IPlayBackPanelMicroService {

    @Override
    public Response<IPlayBackPresenter> getPresenter(String mDevId) {
        return new Response<>(new PlayBackPanelPresenter(mDevId));
    }

    @Override
    public Response<IPlayBackModel> getModel(String mDevId) {
        return new Response<>(new PlayBackPanelModel(mDevId));
    }
}
