/*
 * Passes a device's preset points from its model to a view. The constructor builds a
 * CameraPresetPointModel for the device id and gives it the presenter's handler. getPresetPoints
 * reads the list from the model and pushes it straight to the view. onDestroy releases the model
 * before the base presenter's own teardown.
 */
package com.calverex.smart.ipc.presetpoint.present;

import android.content.Context;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.ipc.presetpoint.contract.CameraPresetPointContract;
import com.calverex.smart.ipc.presetpoint.model.CameraPresetPointModel;

public class CameraPresetPointPresenter extends BasePresenter {
    private CameraPresetPointContract.ICameraPresetPointModel mModel;
    private CameraPresetPointContract.ICameraPresetPointView mView;

    public CameraPresetPointPresenter(Context context, CameraPresetPointContract.ICameraPresetPointView view, String devId) {
        super(context);
        this.mView = view;
        this.mModel = new CameraPresetPointModel(context, devId, this.mHandler);
    }

    public void getPresetPoints() {
        this.mView.updatePresetPoint(this.mModel.getPresetSetPoints());
    }

    @Override
    public void onDestroy() {
        CameraPresetPointContract.ICameraPresetPointModel iCameraPresetPointModel = this.mModel;
        if (iCameraPresetPointModel != null) {
            iCameraPresetPointModel.onDestroy();
        }
        super.onDestroy();
    }
}
