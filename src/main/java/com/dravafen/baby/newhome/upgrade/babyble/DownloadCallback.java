/*
 * Reacts to the firmware download started by BabyBleUpgradeModel.downloadUpgradeBin. Start resets
 * progress. Success cancels the download timer, starts the 20-second process countdown, flags the
 * upgrade on BleModel and sends the DFU request, whose result goes to DfuRequestObserver. Failure
 * cancels both timers and marks the upgrade failed.
 */
package com.dravafen.baby.newhome.upgrade.babyble;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.communication.BleModel;
import com.dravafen.baby.newhome.upgrade.FirmwareUpgradeViewModel;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.DownloadUtil;

class DownloadCallback implements DownloadUtil.OnDownloadCallback {
    private static final String TAG = "BabyBleUpgradeModel";

    final BabyBleUpgradeModel upgradeModel;

    DownloadCallback(BabyBleUpgradeModel upgradeModel) {
        this.upgradeModel = upgradeModel;
    }

    @Override
    public void onDownloadStart() {
        Log.i(TAG, "开始下载升级固件包!!!");
        // The download phase starts the shared progress bar from 0.
        upgradeModel.firmwareUpgradeViewModel.progressLiveData.setValue(0);

    }

    @Override
    public void onDownloadSuccessful() {
        Log.i(TAG, "升级固件包下载成功!!!");
        //取消下载超时
        upgradeModel.removeDownloadTimeoutDisposable();

        //开始升级
        Log.i(TAG, "realUpdateFirm: 注册dfu升级准入监听,监听中开启升级服务,发送蓝牙升级指令成功后改监听会被回调");
        // This countdown covers the wait for the device to accept the request and enter DFU;
        // progress events restart it later.
        upgradeModel.startProcessUpdateTimeoutCountdown(20);
        BleModel.getInstance().setUpgradeFirm(true);
        // Only sends the request; the DFU transfer waits for BleStartDFUEvent.
        BleModel.getInstance().sendDfuRequestAsync().subscribe(new DfuRequestObserver(this));
    }

    @Override
    public void onDownloadFailure() {
        Log.e(TAG, "升级固件包下载失败!!!");
        //取消计时
        upgradeModel.removeDownloadTimeoutDisposable();
        // Both timers are cancelled so that neither reports again after this failure.
        upgradeModel.removeProcessUpdateTimeoutDisposable();
        upgradeModel.firmwareUpgradeViewModel.errorMsg.setValue(AppContext.INSTANCE.getAppContext().getString(R.string.download_failed));
        upgradeModel.firmwareUpgradeViewModel.statusLiveData.setValue(FirmwareUpgradeViewModel.UpgradeStatus.FAILURE);
    }
}
