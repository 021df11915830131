/*
 * Backs the station main screen. It loads the station's sub-device list and keeps the view in step
 * with the station's connection, online state, title, siren state and sub-device cover pictures,
 * and it opens a sub-camera's settings. Requests go to CameraStationModel, and results return as
 * handler messages decoded in handleMessage. onResume reloads the sub-device list. A successful
 * load starts the NVR connection, whose result arrives later as message 9001.
 */
package com.calverex.smart.ipc.station.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.ota.OTAManagerUtils;
import com.calverex.smart.camera.base.utils.CameraSettingThemeUtils;
import com.calverex.smart.ipc.station.contract.CameraStationContract;
import com.calverex.smart.ipc.station.model.CameraStationModel;
import com.calverex.smart.sdk.api.ISubDevListener;

import java.util.ArrayList;
import java.util.List;

public class CameraStationPresenter extends BasePresenter {

    private final CameraStationContract.ICameraStationView cameraStationView;
    private final String stationDevId;
    private final CameraStationModel cameraStationModel;

    public CameraStationPresenter(Context ctx, String devId, CameraStationContract.ICameraStationView icameraStationView) {
        super(ctx);
        this.cameraStationView = icameraStationView;
        this.stationDevId = devId;
        cameraStationModel = new CameraStationModel(ctx, devId, mHandler);
        // A firmware upgrade check runs once at construction, only when the device is online and
        // not shared.
        checkStationVersion(ctx, devId);
    }

    private void checkStationVersion(Context mContext, String stationId) {
        if (!isShare() && isDeviceOnline()) {
            OTAManagerUtils.checkUpgradeFirmware(mContext, stationId);
        }
    }

    public void registerSubDevListener(String subDevId, ISubDevListener subDevListener) {
        cameraStationModel.registerListener(subDevId, subDevListener);
    }

    public void unRegisterSubDevListener(String subDevId) {
        cameraStationModel.unRegisterListener(subDevId);
    }

    public String getDeviceName() {
        return cameraStationModel.getDeviceName();
    }

    public boolean isDeviceOnline() {
        return cameraStationModel.inOnline();
    }

    public boolean isShare() {
        return cameraStationModel.isShare();
    }

    public void gotoSubCameraPanelMoreActivity(final String cameraId) {
        // Loading is shown from onStart, and navigation happens only in onSuccess, after the
        // sub-camera's UI configuration has loaded.
        cameraStationModel.loadSubCameraPanelConfig(cameraId, new CameraSettingThemeUtils.OnGetCameraUIConfigListener() {
            @Override
            public void onStart() {
                cameraStationView.showLoading();
            }

            @Override
            public void onSuccess() {
                cameraStationView.hideLoading();
                cameraStationView.gotoCameraPanelMoreActivity(cameraId);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 9000:
                // arg1 0 marks a successful list load, and msg.obj is then expected to be the List
                // of sub-devices.
                if (msg.arg1 == 0) {
                    // A finishing screen gets neither the NVR connection nor the list, so nothing
                    // is started for a closing view.
                    if (!cameraStationView.isFinishing()) {
                        cameraStationModel.connectNvr(stationDevId);
                        cameraStationView.showDeviceList((List) msg.obj);
                    }
                } else {
                    cameraStationView.showError();
                }
                break;
            case 2097:
                handleDeviceStatus(msg);
                break;
            case 9030:
                handleSubDeviceCover(msg);
                break;
            case 2005:
                handleAlertSiren(msg);
                break;
            case 9020:
                cameraStationView.finish();
                break;
            case 9001:
                handleStationConnect(msg);
                break;
            case 2070:
                handleupdateDeviceName();
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleStationConnect(Message msg) {
        cameraStationView.showStationConnected(msg.arg1 == 0);
    }

    private void handleSubDeviceCover(Message msg) {
        Result stationResult = (Result) msg.obj;
        // Cover results come wrapped in a Result; a null wrapper or null payload is ignored and
        // the view keeps what it had.
        if (stationResult != null && stationResult.obj != null) {
            // The payload goes to the view as a raw ArrayList, without its element type being
            // checked.
            ArrayList list = (ArrayList) stationResult.obj;
            cameraStationView.updateSubDeviceCover(list);
        }
    }

    private void handleAlertSiren(Message msg) {
        Result stationResult = (Result) msg.obj;
        // Siren results use the same Result wrapping, and the payload is cast to Boolean.
        if (stationResult != null && stationResult.obj != null) {
            cameraStationView.updateAlertSirenState((Boolean) stationResult.obj);
        }
    }

    private void handleDeviceStatus(Message msg) {
        // Online status arrives as a bare Boolean in msg.obj rather than a Result; other types are
        // ignored.
        if (msg.obj instanceof Boolean) {
            boolean status = (boolean) msg.obj;
            cameraStationView.setStationOnline(status);
        }
    }

    public boolean isSupportMulti() {
        return cameraStationModel.isSupportMulti();
    }

    public String getSupportMulti() {
        return cameraStationModel.getSupportMulti();
    }

    public void getSubDevList(String mStationDevId) {
        // The view enters its connecting state before the request; the 9000 reply then shows
        // either the list or an error.
        cameraStationView.setNvrConnecting();
        cameraStationModel.getStationSubList(mStationDevId);
    }

    public boolean isSupportAlertSiren() {
        return cameraStationModel.isSupportAlertSiren();
    }

    public void requestAlertSiren(boolean requestOpen) {
        cameraStationModel.requestAlertSiren(requestOpen);
    }

    public boolean isOpenAlertSiren() {
        return cameraStationModel.isOpenAlertSiren();
    }

    public boolean isNvrDevice(String subDevId) {
        return cameraStationModel.isNVRDevice(subDevId);
    }

    private void handleupdateDeviceName() {
        // The name is read again from the model, because message 2070 carries no name.
        cameraStationView.updateTitle(getDeviceName());
    }

    public void requestSubDeviceCoverPic(ArrayList<String> list) {
        cameraStationModel.requestSubDeviceCoverPic(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cameraStationModel.onDestroy();
    }

    public void onResume() {
        // Each resume reloads the sub-device list, and a successful load connects the NVR again.
        getSubDevList(stationDevId);
    }
}
