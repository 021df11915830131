/*
 * Handles the result of sending the DFU request command after the firmware download. Success only
 * logs, because the transfer itself begins when a BleStartDFUEvent reaches the model. Failure
 * cancels the process countdown and marks the upgrade failed with an error message.
 */
package com.dravafen.baby.newhome.upgrade.babyble;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.newhome.upgrade.FirmwareUpgradeViewModel;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.exception.ApiException;

class DfuRequestObserver extends BaseObserver<Boolean> {
    private static final String TAG = "BabyBleUpgradeModel";

    /**
     * Gives access to the model through the callback's upgradeModel field.
     */
    final DownloadCallback downloadCallback;

    DfuRequestObserver(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    @Override
    public void onSuccess(Boolean isSuccess) {
        Log.i(TAG, "onSuccess: 发送dfu升级指令成功");

    }

    @Override
    public void onFail(ApiException exception) {
        Log.e(TAG, "发送dfu升级指令失败!!!");
        // The countdown is cancelled first so it cannot report its own failure after this one.
        downloadCallback.upgradeModel.removeProcessUpdateTimeoutDisposable();
        //升级失败
        downloadCallback.upgradeModel.firmwareUpgradeViewModel.errorMsg.setValue(AppContext.INSTANCE.getAppContext().getString
                (R.string.firmware_update_failure));
        downloadCallback.upgradeModel.firmwareUpgradeViewModel.statusLiveData.setValue(FirmwareUpgradeViewModel.UpgradeStatus.FAILURE);
    }
}
