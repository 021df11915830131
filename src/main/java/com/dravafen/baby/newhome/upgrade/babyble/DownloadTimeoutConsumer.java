/*
 * Runs when the 30-second download timer from downloadUpgradeBin fires without having been
 * cancelled. It detaches the download callback, marks the upgrade failed and asks BleModel to pair
 * again with the device's stored MAC, UUID and BLE code.
 */
package com.dravafen.baby.newhome.upgrade.babyble;

import android.util.Log;

import com.dravafen.baby.communication.BleModel;
import com.dravafen.baby.newhome.upgrade.FirmwareUpgradeViewModel;

import io.reactivex.functions.Consumer;

class DownloadTimeoutConsumer implements Consumer<Long> {
    private static final String TAG = "BabyBleUpgradeModel";

    final BabyBleUpgradeModel upgradeModel;

    DownloadTimeoutConsumer(BabyBleUpgradeModel upgradeModel) {
        this.upgradeModel = upgradeModel;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        Log.e(TAG, "升级固件包下载失败!!!");
        // downloadUtil is assigned right after the timer is subscribed, so it is set here.
        // Detaching stops a late finish from sending a DFU request.
        upgradeModel.downloadUtil.setOnDownloadCallback(null);
        upgradeModel.firmwareUpgradeViewModel.statusLiveData.setValue(FirmwareUpgradeViewModel.UpgradeStatus.FAILURE);
        BleModel.getInstance().pair(upgradeModel.deviceBean.getMac(), upgradeModel.deviceBean.getUuid(), upgradeModel.deviceBean.getBle_code());
    }
}
