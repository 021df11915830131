/*
 * Drives the firmware upgrade of one station device and reports each stage to a shared view model.
 * The constructor registers an MQTT callback for progress, errors and downloading notices on the
 * singleton client, and exitUpdateProcess unregisters it. checkingForUpdate asks the server for
 * firmware info, startUpdate asks the server to begin the upgrade, and openOrCloseAutoUpdate
 * toggles automatic upgrades. A local record "<id>_<firmware version>" lets a reopened screen
 * resume an upgrade and hides offers while another record exists.
 */
package com.dravafen.baby.newhome.upgrade.babystation;

import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.call.StationDeviceUpdateCallback;
import com.dravafen.baby.event.FirmwareUpdateEvent;
import com.dravafen.baby.model.DeviceModel;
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

public class BabyStationUpgradeModel extends BaseStationUpgradeModel {
    private static final String TAG = "BabyStationUpgradeModel";

    /**
     * The client is a process-wide singleton, while the callback belongs to this instance, so each
     * model registers its own callback and must remove it in exitUpdateProcess.
     */
    private final DravafenMqttClient mqttClient = DravafenMqttClient.getInstance();
    private final DravafenMqttCallback mqttCallback = new DravafenMqttCallback();

    public BabyStationUpgradeModel(DeviceBean deviceBean, FirmwareUpgradeViewModel firmwareUpgradeViewModel) {
        super(deviceBean, firmwareUpgradeViewModel);
        mqttCallback.setStationDeviceUpdateCallback(new StationDeviceUpdateCallback() {
            @Override
            public void onUpdateProgress(String progress, boolean successful) {
                Log.i(TAG, "onReceive: 基站版本baby更新进度 " + progress);
                // The progress text must be a decimal integer string; otherwise parseInt throws
                // NumberFormatException inside this callback.
                int progressValue = Integer.parseInt(progress);
                firmwareUpgradeViewModel.progressLiveData.setValue(progressValue);
                // Only exactly 100 counts as completion; any other value, for example 40,
                // publishes the value and restarts a 30-second timeout.
                if (progressValue == 100) {
                    removeProcessUpdateTimeoutDisposable();
                    firmwareUpgradeViewModel.statusLiveData.setValue(FirmwareUpgradeViewModel.UpgradeStatus.SUCCESSFUL);
                    // 升级成功后, 上传设备的固件信息给服务器
                    syncLatestVersionInfoToServer();
                    EventBus.getDefault().post(new FirmwareUpdateEvent(deviceBean.getId() + ""));
                } else {
                    // The qualified super call skips this class's override, which would clear the
                    // local upgrading record on every progress message.
                    BabyStationUpgradeModel.super.startProcessUpdateTimeoutCountdown(30);
                }
            }

            @Override
            public void onUpgradeError() {
                Log.e(TAG, "基站Baby升级失败!!!");
                removeProcessUpdateTimeoutDisposable();
                firmwareUpgradeViewModel.statusLiveData.setValue(FirmwareUpgradeViewModel.UpgradeStatus.FAILURE);
                // 由于升级失败了, 需要移除本地升级历史记录
                removeUpgradingInfo();
            }

            @Override
            public void onDownloading() {
                Log.e(TAG, "固件下载中");
            }
        });
        mqttClient.registerMqttCallback(mqttCallback);
    }

    @Override
    public void checkingForUpdate() {
        firmwareUpgradeViewModel.statusLiveData.setValue(FirmwareUpgradeViewModel.UpgradeStatus.CHECKING);
        // 根据type、id从服务器上获取最新的固件信息
        DeviceModel.getInstance().checkDeviceFirmUpdate(String.valueOf(deviceBean.getType()),
                String.valueOf(deviceBean.getId()))
                .subscribe(response -> {
                    // The record is written by startUpdate as the device id, an underscore and the
                    // server firmware version, for example "42_1.3.0".
                    String lastUpdateFirmwareInfo = SPUtils.getString("KEY_LAST_UPDATE_DEVICE_INFO");
                    FirmwareCheckBean.UpdateInfo updateInfo = response.getData();
                    if (updateInfo != null) {
                        // The field is only replaced when data is present; otherwise it keeps its
                        // earlier value, which both the record match below and startUpdate use.
                        currentFirmwareFromServer = updateInfo.getFirmware_ver();
                    }
                    Log.i(TAG, "更新界面升级信息 是否有新版本:" + (updateInfo != null && updateInfo.getFirmware() != null));
                    firmwareUpgradeViewModel.updateInfoLiveData.setValue(updateInfo);

                    if (updateInfo != null && updateInfo.getFirmware() != null) {
                        Log.i(TAG, "有新版本");
                        Log.i(TAG, "lastUpdateFirmwareInfo:" + lastUpdateFirmwareInfo + " now:" + deviceBean.getId() + "_" + currentFirmwareFromServer);
                        // Example: device 42 with server version 1.3.0 and a stored "42_1.3.0"
                        // resumes the in-progress view at 0% and starts polling again.
                        if (TextUtils.equals(lastUpdateFirmwareInfo, (deviceBean.getId() + "_" + currentFirmwareFromServer))) {
                            Log.i(TAG, "服务器记录的当前版本和本地记录的当前版本一致,说明当前版本正在升级中,直接显示升级中界面,更新进度为0%");
                            firmwareUpgradeViewModel.progressLiveData.setValue(0);
                            super.startProcessUpdateTimeoutCountdown(30);
                            // 再次启动定时器，定时查询升级情况
                            checkUpgradingResultInverse(String.valueOf(deviceBean.getType()),
                                    String.valueOf(deviceBean.getId()));
                        } else if (!TextUtils.isEmpty(lastUpdateFirmwareInfo)) {
                            Log.i(TAG, "其他设备正在升级中, 当前即使有新版本,也显示无新版本, 更新界面显示");
                            updateInfo.setFirmware(null);
                            firmwareUpgradeViewModel.updateInfoLiveData.setValue(updateInfo);
                        }
                        // The offer may have been cleared just above, so latestFirmware is only
                        // set when an offer is still shown.
                        if (updateInfo.getFirmware() != null) {
                            latestFirmware = updateInfo.getFirmware().getVersion();
                        }
                    } else {
                        Log.i(TAG, "无新版本");
                        if (!TextUtils.isEmpty(lastUpdateFirmwareInfo)) {
                            // Without an offer, a record whose text begins with this device's id
                            // is cleared; records for other ids are kept.
                            if (lastUpdateFirmwareInfo.startsWith(String.valueOf(deviceBean.getId()))) {
                                Log.i(TAG, "本地记录升级中信息为当前设备,无新版本情况下清空信息");
                                removeUpgradingInfo();
                            }
                        }
                    }
                    // auto_status is published only when can_auto is 1; in every other case,
                    // including null data, -1 is published.
                    if (updateInfo != null && updateInfo.getCan_auto() == 1) {
                        firmwareUpgradeViewModel.isAutoStatusLiveData.setValue(updateInfo.getAuto_status());
                    } else {
                        firmwareUpgradeViewModel.isAutoStatusLiveData.setValue(-1);
                    }
                    // 更新最新固件版本号
                    if (updateInfo != null && !TextUtils.isEmpty(updateInfo.getFirmware_ver())) {
                        // The server's firmware version is copied into the local device bean and
                        // persisted through DeviceModel.
                        deviceBean.setFirmware_ver(updateInfo.getFirmware_ver());
                        DeviceModel.getInstance().updateDeviceInfo(deviceBean);
                    }
                }, e -> {
                    Log.e(TAG, "通过接口检测蓝牙Baby升级报错", e);
                    // On error the info is published as null, and the status stays CHECKING as set
                    // at the start of the method.
                    firmwareUpgradeViewModel.updateInfoLiveData.setValue(null);
                });
    }

    @Override
    public void startUpdate() {
        firmwareUpgradeViewModel.progressLiveData.setValue(0);
        // This 20-second countdown covers the HTTP request and goes through the override, so any
        // existing upgrading record is cleared first.
        startProcessUpdateTimeoutCountdown(20);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(deviceBean.getType()));
        params.put("id", String.valueOf(deviceBean.getId()));
        // 请求服务器端升级固件
        NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class)
                        .firmwareUpdate(params))
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Log.i(TAG, "onResponse: 设备固件更新 " + response);
                        // The 30-second restart must come before the record is written below,
                        // because the override clears the record and would erase the new one.
                        startProcessUpdateTimeoutCountdown(30);
                        // 本地存储升级时间和正在升级的设备版本
                        SPUtils.putLong("KEY_LAST_UPDATE_TIME_STATION_OR_STATION_BABY", System.currentTimeMillis());
                        // Stores the record that checkingForUpdate matches, with a timestamp under
                        // a separate key.
                        SPUtils.putString("KEY_LAST_UPDATE_DEVICE_INFO", deviceBean.getId() + "_" + currentFirmwareFromServer);
                        Log.i(TAG, "保存正在升级的信息到本地:" + SPUtils.getString("KEY_LAST_UPDATE_DEVICE_INFO"));
                        // Called only after both keys are saved.
                        removeUpgradingInfoInTime();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        Log.e(TAG, "发起升级http请求失败:" + e.getDisplayMessage(), e);
                        removeProcessUpdateTimeoutDisposable();
                        firmwareUpgradeViewModel.errorMsg.setValue(e.getDisplayMessage());
                        firmwareUpgradeViewModel.statusLiveData.setValue(FirmwareUpgradeViewModel.UpgradeStatus.FAILURE);
                    }
                });

    }

    @Override
    public void openOrCloseAutoUpdate(final boolean isOpen) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(deviceBean.getType()));
        params.put("id", String.valueOf(deviceBean.getId()));
        // The server receives 1 to enable and 0 to disable automatic upgrades.
        params.put("status", String.valueOf(isOpen ? 1 : 0));
        // Loading is turned off in both callbacks.
        firmwareUpgradeViewModel.loadingStatus.setValue(true);
        // 请求服务器, 设备升级是否自动升级
        NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class)
                        .firmwareAutoUpdate(params))
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Log.i(TAG, "onResponse: 设备固件自动更新 " + response);
                        firmwareUpgradeViewModel.loadingStatus.setValue(false);
                        firmwareUpgradeViewModel.successMsg.setValue(AppContext.INSTANCE.getAppContext().getString(R.string.save_succ));
                    }


                    @Override
                    public void onFail(ApiException e) {
                        Log.e(TAG, "设备固件自动更新, 发起升级http请求失败:  " + e.getDisplayMessage(), e);
                        firmwareUpgradeViewModel.errorMsg.setValue(e.getDisplayMessage());
                        firmwareUpgradeViewModel.loadingStatus.setValue(false);
                        // Reverts the switch: a failed request to enable (isOpen true) publishes
                        // 0, and a failed request to disable publishes 1.
                        firmwareUpgradeViewModel.isAutoStatusLiveData.setValue(!isOpen ? 1 : 0);
                    }
                });
    }

    @Override
    public void startProcessUpdateTimeoutCountdown(int seconds) {
        super.startProcessUpdateTimeoutCountdown(seconds);
        // Every countdown start through this method also clears the local upgrading record. The
        // restarts on each progress message and on reopening bypass it and keep the record.
        removeUpgradingInfo();
    }

    @Override
    public void exitUpdateProcess() {
        super.exitUpdateProcess();
        // Without this, the singleton client keeps this model's callback and keeps updating the
        // view model after the screen is left.
        mqttClient.unRegisterMqttCallback(mqttCallback);
    }
}
