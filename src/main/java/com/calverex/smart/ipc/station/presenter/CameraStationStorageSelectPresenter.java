/*
 * Applies a storage mode picked on the selection screen and reports whether the station accepted
 * it. setStorageMode sends the request when the station supports it, and the model's 9014 reply
 * decides whether the view shows the new mode or an error.
 */
package com.calverex.smart.ipc.station.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.ipc.station.contract.CameraStationDeviceStorageSelectContract;
import com.calverex.smart.ipc.station.model.CameraStationStorageSelectModel;

public class CameraStationStorageSelectPresenter extends BasePresenter {

    private CameraStationDeviceStorageSelectContract.ICameraStationDeviceStorageSelectView view;
    private CameraStationDeviceStorageSelectContract.ICameraStationDeviceStorageSelectModel model;
    /**
     * Mode last requested, -1 until setStorageMode runs; the presenter does not read the reply's
     * payload, so this stored value is what the view shows on success.
     */
    private int selectValue = -1;

    public CameraStationStorageSelectPresenter(Context ctx, String devId, CameraStationDeviceStorageSelectContract.ICameraStationDeviceStorageSelectView icameraStationDeviceStorageSelectView) {
        super(ctx);
        this.view = icameraStationDeviceStorageSelectView;
        this.model = new CameraStationStorageSelectModel(ctx, devId, mHandler);
    }

    public void setStorageMode(int mode) {
        selectValue = mode;
        // When the feature is unsupported, no request is sent and no reply comes, but selectValue
        // has still been updated.
        if(model.isSupportStationStorageCurSet()) {
            model.setStationStorageCurSet(mode);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 9014:
                // arg1 0 is the model's translation of device status 1, meaning the change was
                // applied.
                if(msg.arg1 == 0) {
                    view.updateView(selectValue);
                } else {
                    view.showError();
                }
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        if(model != null) {
            model.onDestroy();
        }
        super.onDestroy();
    }

}
