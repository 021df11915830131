/*
 * Receives DFU library callbacks for the transfer started by BabyBleUpgradeModel.enterDfu and
 * turns them into view-model state. The connection and phase callbacks only log. Each progress
 * event publishes the percentage and restarts the model's 20-second process countdown, so the
 * countdown runs out only when progress stalls. Completion cancels the countdown, syncs the new
 * version to the server, posts a FirmwareUpdateEvent and marks the upgrade successful.
 */
package com.dravafen.baby.newhome.upgrade.babyble;

import android.util.Log;

import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.event.FirmwareUpdateEvent;
import com.dravafen.baby.newhome.upgrade.FirmwareUpgradeViewModel;

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;

import org.greenrobot.eventbus.EventBus;

class DfuProgressListener extends DfuProgressListenerAdapter {
    /**
     * The same tag as the model, so the whole upgrade logs under one name.
     */
    private static final String TAG = "BabyBleUpgradeModel";

    /**
     * Back reference used for the countdown and the server sync.
     */
    final BabyBleUpgradeModel upgradeModel;
    final FirmwareUpgradeViewModel firmwareUpgradeViewModel;
    final DeviceBean deviceBean;

    DfuProgressListener(BabyBleUpgradeModel upgradeModel, FirmwareUpgradeViewModel firmwareUpgradeViewModel, DeviceBean deviceBean
    ) {
        this.upgradeModel = upgradeModel;
        this.firmwareUpgradeViewModel = firmwareUpgradeViewModel;
        this.deviceBean = deviceBean;
    }

    @Override
    public void onDeviceConnecting(String deviceAddress) {
        super.onDeviceConnecting(deviceAddress);
        Log.i(TAG, "onDeviceConnecting: 设备正在连接");
    }

    @Override
    public void onDeviceConnected(String deviceAddress) {
        super.onDeviceConnected(deviceAddress);
        Log.i(TAG, "onDeviceConnected: 设备已经连接");
    }

    @Override
    public void onDfuProcessStarting(String deviceAddress) {
        super.onDfuProcessStarting(deviceAddress);
        Log.i(TAG, "onDfuProcessStarting: 开始升级");
    }

    @Override
    public void onDfuProcessStarted(String deviceAddress) {
        super.onDfuProcessStarted(deviceAddress);
        Log.i(TAG, "onDfuProcessStarted: 已经开始升级");
    }

    @Override
    public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
        super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal);
        Log.i(TAG, "onProgressChanged: 升级进度 " + percent + " 速度 " + speed);
        // The library reports percent as 0 to 100, the same LiveData the download phase reset to
        // 0.
        firmwareUpgradeViewModel.progressLiveData.setValue(percent);
        //固件升级过程中重新开始超时计时
        upgradeModel.startProcessUpdateTimeoutCountdown(20);
    }

    @Override
    public void onFirmwareValidating(String deviceAddress) {
        super.onFirmwareValidating(deviceAddress);
        Log.i(TAG, "onFirmwareValidating: 验证固件");
    }

    @Override
    public void onDfuCompleted(String deviceAddress) {
        super.onDfuCompleted(deviceAddress);
        Log.i(TAG, "onDfuCompleted: 固件升级完成");

        // Forces 100, since the last progress event may have reported less.
        firmwareUpgradeViewModel.progressLiveData.setValue(100);
        //取消固件超时任务
        upgradeModel.removeProcessUpdateTimeoutDisposable();
        //升级成功，同步信息到服务器
        upgradeModel.syncLatestVersionInfoToServer();
        // Concatenation turns the id into a string, for example 42 becomes "42".
        EventBus.getDefault().post(new FirmwareUpdateEvent(deviceBean.getId() + ""));
        firmwareUpgradeViewModel.statusLiveData.setValue(FirmwareUpgradeViewModel.UpgradeStatus.SUCCESSFUL);
    }

    @Override
    public void onError(String deviceAddress, int error, int errorType, String message) {
        // Only logs; the process countdown started by the last progress event is not cancelled
        // here.
        super.onError(deviceAddress, error, errorType, message);
        Log.i(TAG, "onError: 固件升级失败 " + errorType + ":" + message);
    }
}
