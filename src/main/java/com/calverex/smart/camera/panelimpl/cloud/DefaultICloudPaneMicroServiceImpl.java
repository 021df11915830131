/*
 * Default cloud-panel micro service that builds a new presenter or model for the given device on
 * each call and wraps it in a Response constructed with true.
 */
package com.calverex.smart.camera.panelimpl.cloud;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.ipc.panel.api.base.mircoservice.Response;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;
import com.calverex.smart.ipc.panel.api.cloud.service.ICloudPaneMicroService;

public class DefaultICloudPaneMicroServiceImpl implements ICloudPaneMicroService {

    @Override
    public Response<ICameraCloudPresenter> getPresenter(Context context, String mDevId) {
        // The presenter receives only the context and id, while the model below also gets the
        // handler.
        return new Response<>(true, new CameraCloudPresenter(context, mDevId));
    }

    @Override
    public Response<ICameraCloudModel> getModel(Context context, String mDevId, SafeHandler handler) {
        return new Response<>(true, new CameraCloudModel(context, mDevId, handler));
    }
}
