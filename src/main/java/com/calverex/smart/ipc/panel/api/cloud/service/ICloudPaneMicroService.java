package com.calverex.smart.ipc.panel.api.cloud.service;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.ipc.panel.api.base.mircoservice.Response;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;

/**
 * @description 云录microService
 */
public interface ICloudPaneMicroService {
    /**
     * 获取model
     */
    Response<ICameraCloudModel> getModel(Context context, String devId, SafeHandler handler);

    /**
     * 获取presenter
     */
    Response<ICameraCloudPresenter> getPresenter(Context context, String devId);
}
