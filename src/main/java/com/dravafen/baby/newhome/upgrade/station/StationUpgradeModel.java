/*
 * Runs a station's firmware upgrade for the upgrade screen and reports every result through the
 * LiveData fields of the FirmwareUpgradeViewModel. A check asks the server for new firmware and
 * compares it with an "id_version" record kept in SPUtils, which marks an upgrade in progress.
 * Starting an upgrade sends an HTTP request, and progress then arrives over MQTT through the
 * callback registered in the constructor. The record is written when the request succeeds and
 * removeUpgradingInfo is called when an error arrives or when no new version is offered for this
 * station. exitUpdateProcess must be called to unregister the MQTT callback.
 */
package com.dravafen.baby.newhome.upgrade.station;

import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.bean.StationInfoBean;
import com.dravafen.baby.call.StationDeviceUpdateCallback;
import com.dravafen.baby.event.FirmwareUpdateEvent;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.mqtt.DravafenMqttCallback;
import com.dravafen.baby.mqtt.DravafenMqttClient;
import com.dravafen.baby.newhome.upgrade.BaseStationUpgradeModel;
import com.dravafen.baby.newhome.upgrade.FirmwareUpgradeViewModel;
import com.dravafen.baby.newhome.upgrade.bean.FirmwareCheckBean;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;
import com.dravafen.net.exception.ApiException;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class StationUpgradeModel extends BaseStationUpgradeModel {
    private static final String TAG = "StationUpgradeModel";
    /**
     * A callback owned by this instance, so exitUpdateProcess can unregister exactly what the
     * constructor registered on the shared client.
     */
    private final DravafenMqttCallback mqttCallback;
    private final DravafenMqttClient mqttClient;
    /**
     * The station being upgraded; its id is the "id" request parameter, the event payload and the
     * prefix of the stored upgrade record.
     */
    final StationInfoBean.DataBean stationBean;

    public StationUpgradeModel(StationInfoBean.DataBean dataBean, FirmwareUpgradeViewModel upgradeViewModel) {
        super(null, upgradeViewModel);
        this.mqttClient = DravafenMqttClient.getInstance();
        this.mqttCallback = new DravafenMqttCallback();
        this.stationBean = dataBean;
        // MQTT progress reports for this upgrade arrive here, so the countdown and status updates
        // in this callback depend on startUpdate having been called.
        this.mqttCallback.setStationDeviceUpdateCallback(new StationDeviceUpdateCallback() {
            @Override
            public void onUpdateProgress(String progress, boolean isUpdateDone) {
                Log.i(TAG, "onReceive: 基站版本baby更新进度 " + progress);
                // Progress must be a decimal integer string, because parseInt throws on anything
                // else.
                int curProgress = Integer.parseInt(progress);
                upgradeViewModel.progressLiveData.setValue(curProgress);
                // Any value other than 100 re-arms the countdown with 30, so each new report
                // resets it.
                if (curProgress != 100) {
                    StationUpgradeModel.this.startProcessUpdateTimeoutCountdown(30);
                    return;
                }
                // At 100 the countdown is cancelled first, so that it cannot fire after SUCCESSFUL
                // has been posted.
                StationUpgradeModel.this.removeProcessUpdateTimeoutDisposable();
                upgradeViewModel.statusLiveData.setValue(FirmwareUpgradeViewModel.UpgradeStatus.SUCCESSFUL);
                StationUpgradeModel.this.syncLatestVersionInfoToServer();
                // Other screens learn of the finished upgrade through this event, which carries
                // the station id as a string.
                EventBus.getDefault().post(new FirmwareUpdateEvent(StationUpgradeModel.this.stationBean.getId() + ""));
            }

            @Override
            public void onUpgradeError() {
                Log.e(TAG, "基站Baby升级失败!!!");
                // An error stops the countdown, sets FAILURE and passes the stored record to
                // removeUpgradingInfo, so the next check does not resume a dead upgrade.
                StationUpgradeModel.this.removeProcessUpdateTimeoutDisposable();
                upgradeViewModel.statusLiveData.setValue(FirmwareUpgradeViewModel.UpgradeStatus.FAILURE);
                StationUpgradeModel.this.removeUpgradingInfo();
            }

            @Override
            public void onDownloading() {
                Log.i(TAG, "固件下载中");
            }
        });
        this.mqttClient.registerMqttCallback(this.mqttCallback);
    }

    @Override
    public void syncLatestVersionInfoToServer() {
    }

    @Override
    public void startUpdate() {
        // Progress is reset to 0 and a shorter countdown of 20 covers the HTTP request itself;
        // after the request succeeds, the countdown is re-armed with 30.
        this.firmwareUpgradeViewModel.progressLiveData.setValue(0);
        startProcessUpdateTimeoutCountdown(20);
        HashMap<String, String> paramMap = new HashMap<>();
        // Type "0" is the same type code that checkingForUpdate sends.
        paramMap.put("type", "0");
        paramMap.put("id", this.stationBean.getId() + "");
        NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).firmwareUpdate(paramMap)).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                Log.i(StationUpgradeModel.TAG, "onResponse: 设备固件更新 " + response);
                StationUpgradeModel.this.startProcessUpdateTimeoutCountdown(30);
                SPUtils.putLong("KEY_LAST_UPDATE_TIME_STATION_OR_STATION_BABY", System.currentTimeMillis());
                // For station id 12 and server version "1.2.3" the record is "12_1.2.3". The
                // version is set by checkingForUpdate, so a check must run first for later checks
                // to match this record.
                String updateInfo2 = StationUpgradeModel.this.stationBean.getId() + "_" + StationUpgradeModel.this.currentFirmwareFromServer;
                SPUtils.putString("KEY_LAST_UPDATE_DEVICE_INFO", updateInfo2);
                Log.i(StationUpgradeModel.TAG, "保存正在升级的信息到本地:" + SPUtils.getString("KEY_LAST_UPDATE_DEVICE_INFO"));
                StationUpgradeModel.this.removeUpgradingInfoInTime();
            }

            @Override
            public void onFail(ApiException e) {
                Log.e(StationUpgradeModel.TAG, "发起升级http请求失败:" + e.getDisplayMessage(), e);
                // When the request fails, the countdown is removed before errorMsg and FAILURE are
                // posted.
                StationUpgradeModel.this.removeProcessUpdateTimeoutDisposable();
                StationUpgradeModel.this.firmwareUpgradeViewModel.errorMsg.setValue(e.getDisplayMessage());
                StationUpgradeModel.this.firmwareUpgradeViewModel.statusLiveData.setValue(FirmwareUpgradeViewModel.UpgradeStatus.FAILURE);
            }
        });
    }

    @Override
    public void checkingForUpdate() {
        this.firmwareUpgradeViewModel.statusLiveData.setValue(FirmwareUpgradeViewModel.UpgradeStatus.CHECKING);
        // The server reply drives all of this, and the stored record is read once so that every
        // branch compares against the same value.
        DeviceModel.getInstance().checkDeviceFirmUpdate("0", this.stationBean.getId() + "").subscribe(updateData -> {
            FirmwareCheckBean.UpdateInfo data = updateData.getData();
            String lastUpdateFirmwareInfo = SPUtils.getString("KEY_LAST_UPDATE_DEVICE_INFO");
            if (data != null) {
                // Stored even when no update is offered, because startUpdate builds the upgrade
                // record from it.
                StationUpgradeModel.this.currentFirmwareFromServer = data.getFirmware_ver();
            }
            Log.i(StationUpgradeModel.TAG, "更新界面升级信息 是否有新版本:" + (data != null && data.getFirmware() != null));
            this.firmwareUpgradeViewModel.updateInfoLiveData.setValue(data);
            if (data != null && data.getFirmware() != null) {
                Log.i(StationUpgradeModel.TAG, "有新版本");
                Log.i(StationUpgradeModel.TAG, "lastUpdateFirmwareInfo:" + lastUpdateFirmwareInfo + " now:" + StationUpgradeModel.this.stationBean.getId() + "_" + StationUpgradeModel.this.currentFirmwareFromServer);
                // The same station and version as the stored record means an upgrade is already in
                // progress, so the progress view is shown at 0% and the status is polled.
                if (TextUtils.equals(lastUpdateFirmwareInfo, StationUpgradeModel.this.stationBean.getId() + "_" + StationUpgradeModel.this.currentFirmwareFromServer)) {
                    Log.i(StationUpgradeModel.TAG, "服务器记录的当前版本和本地记录的当前版本一致,说明当前版本正在升级中,直接显示升级中界面,更新进度为0%");
                    this.firmwareUpgradeViewModel.progressLiveData.setValue(0);
                    startProcessUpdateTimeoutCountdown(30);
                    checkUpgradingResultInverse("0", this.stationBean.getId() + "");
                } else if (!TextUtils.isEmpty(lastUpdateFirmwareInfo)) {
                    Log.i(TAG, "其他设备正在升级中, 当前即使有新版本,也显示无新版本, 更新界面显示");
                    data.setFirmware(null);
                    this.firmwareUpgradeViewModel.updateInfoLiveData.setValue(data);
                }
                // latestFirmware is set only when firmware is still offered after the branches
                // above.
                if (data.getFirmware() != null) {
                    StationUpgradeModel.this.latestFirmware = data.getFirmware().getVersion();
                }
            } else {
                Log.i(StationUpgradeModel.TAG, "无新版本");
                // No update is offered and the record starts with this station's id, so the
                // upgrade it describes has ended and the record is cleared.
                if (!TextUtils.isEmpty(lastUpdateFirmwareInfo) && lastUpdateFirmwareInfo.startsWith(this.stationBean.getId() + "")) {
                    Log.i(TAG, "本地记录升级中信息为当前设备,无新版本情况下清空信息");
                    StationUpgradeModel.this.removeUpgradingInfo();
                }
            }
            // An auto-update switch value is posted only when can_auto is 1; otherwise -1 is
            // posted instead of a status.
            if (data != null && data.getCan_auto().intValue() == 1) {
                this.firmwareUpgradeViewModel.isAutoStatusLiveData.setValue(data.getAuto_status());
            } else {
                this.firmwareUpgradeViewModel.isAutoStatusLiveData.setValue(-1);
            }
            // The local station copy is updated to the version the server reports, so other views
            // read the current version.
            if (data != null && !TextUtils.isEmpty(data.getFirmware_ver())) {
                StationUpgradeModel.this.stationBean.setFirmware_ver(data.getFirmware_ver());
                StationModel.getInstance().updateStation(StationUpgradeModel.this.stationBean);
            }
        }, throwable -> {
            Log.e(StationUpgradeModel.TAG, "通过接口检测蓝牙Baby升级报错", throwable);
            // On a failed check, null update info is posted, the same value used when no data
            // arrives.
            this.firmwareUpgradeViewModel.updateInfoLiveData.setValue(null);
        });
    }

    @Override
    public void exitUpdateProcess() {
        // The base class cleanup runs first, then this instance's MQTT callback is unregistered,
        // so late progress reports no longer reach a closed screen.
        super.exitUpdateProcess();
        this.mqttClient.unRegisterMqttCallback(this.mqttCallback);
    }

    @Override
    public void openOrCloseAutoUpdate(boolean isOpen) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("type", "0");
        paramMap.put("id", this.stationBean.getId() + "");
        paramMap.put("status", isOpen ? "1" : "0");
        // The loading state is turned on before the request and turned off on both success and
        // failure.
        this.firmwareUpgradeViewModel.loadingStatus.setValue(true);
        NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).firmwareAutoUpdate(paramMap)).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                Log.i(StationUpgradeModel.TAG, "onResponse: 设备固件自动更新 " + response);
                StationUpgradeModel.this.firmwareUpgradeViewModel.loadingStatus.setValue(false);
                StationUpgradeModel.this.firmwareUpgradeViewModel.successMsg.setValue(AppContext.INSTANCE.getAppContext().getString(R.string.save_succ));
            }

            @Override
            public void onFail(ApiException e) {
                Log.e(StationUpgradeModel.TAG, "设备固件自动更新, 发起升级http请求失败:  " + e.getDisplayMessage(), e);
                StationUpgradeModel.this.firmwareUpgradeViewModel.errorMsg.setValue(e.getDisplayMessage());
                StationUpgradeModel.this.firmwareUpgradeViewModel.loadingStatus.setValue(false);
                // restore the switch to the state before the request
                StationUpgradeModel.this.firmwareUpgradeViewModel.isAutoStatusLiveData.setValue(isOpen ? 0 : 1);
            }
        });
    }
}
