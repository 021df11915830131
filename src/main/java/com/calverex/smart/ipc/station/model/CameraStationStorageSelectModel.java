/*
 * Changes which storage a station records to and reports the outcome through the handler.
 * setStationStorageCurSet forwards the mode to the gateway camera when one exists. The answer
 * arrives later as a CameraNotifyModel event, which onEventMainThread filters and turns into
 * handler message 9014 for CameraStationStorageSelectPresenter.
 */
package com.calverex.smart.ipc.station.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.model.BaseStationModel;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.station.contract.CameraStationDeviceStorageSelectContract;

/**
 * 集团存储选择model
 *
 */
public class CameraStationStorageSelectModel extends BaseStationModel implements CameraStationDeviceStorageSelectContract.ICameraStationDeviceStorageSelectModel {

    public CameraStationStorageSelectModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public boolean isSupportStationStorageCurSet() {
        // With no gateway camera the feature is reported as unsupported, so the presenter skips
        // the request.
        if(mMQTTGWCamera == null) {
            return false;
        }

        return mMQTTGWCamera.isSupportStationStorageCurSet();
    }

    @Override
    public void setStationStorageCurSet(int mode) {

        if(mMQTTGWCamera == null) {
            return;
        }

        mMQTTGWCamera.setStationStorageCurSet(mode);
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        super.onEventMainThread(cameraNotifyModel);

        // Each event carries the identity hash of the model it belongs to, and notifications
        // addressed to any other instance are dropped here.
        if(cameraNotifyModel.getHashCode() != System.identityHashCode(this)) {
            return;
        }

        if(cameraNotifyModel.getAction() == CameraNotifyModel.ACTION.STATION_STORAGE_CUR_SET) {
            // The device reports success as status 1, but the presenter reads arg1 0 as success,
            // so the value is inverted: status 1 gives arg1 0, and any other status gives arg1 1.
            if (cameraNotifyModel.getStatus() == 1) {
                mHandler.sendMessage(MessageUtil.getMessage(9014, 0, cameraNotifyModel.getObj()));
            } else {
                mHandler.sendMessage(MessageUtil.getMessage(9014, 1, cameraNotifyModel.getObj()));
            }

        }
    }

}
