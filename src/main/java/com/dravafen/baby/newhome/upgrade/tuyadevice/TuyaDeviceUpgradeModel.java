/*
 * Drives a firmware upgrade for one device through a smart-home SDK and reports each stage into
 * FirmwareUpgradeViewModel LiveData. The constructor registers this model as the upgrade listener
 * of the shared TuyaOtaUtil singleton, which also serves as the UpgradeCommand. checkingForUpdate
 * fetches the version and auto-upgrade switch state. startUpdate then begins the upgrade, and the
 * singleton calls back upgradeProgress, onUpgradeSuccess or onUpgradeFailed. exitUpdateProcess
 * cancels the upgrade and unregisters the listener, so callbacks stop reaching a model that has
 * been left.
 */
package com.dravafen.baby.newhome.upgrade.tuyadevice;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.listener.UpgradeCommand;
import com.dravafen.baby.listener.UpgradeListener;
import com.dravafen.baby.newhome.upgrade.BaseUpgradeModel;
import com.dravafen.baby.newhome.upgrade.FirmwareUpgradeViewModel;
import com.dravafen.baby.newhome.upgrade.bean.FirmwareCheckBean;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.TuyaOtaUtil;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingOTAService;

public class TuyaDeviceUpgradeModel extends BaseUpgradeModel implements UpgradeListener {
    private static final String TAG = "TuyaDeviceUpgradeModel";
    private final UpgradeCommand upgradeCommand;
    private IThingOTAService iThingOTAService;

    public TuyaDeviceUpgradeModel(DeviceBean deviceBean, FirmwareUpgradeViewModel firmwareUpgradeViewModel) {
        super(deviceBean, firmwareUpgradeViewModel);
        upgradeCommand = TuyaOtaUtil.getInstance();
        TuyaOtaUtil.getInstance().setUpgradeListener(this);
        // The OTA service is bound to this device's client id and is used only for reading and
        // changing the auto-upgrade switch.
        iThingOTAService = ThingHomeSdk.newOTAServiceInstance(deviceBean.getClient_id());
    }

    @Override
    public void checkingForUpdate() {
        firmwareUpgradeViewModel.statusLiveData.setValue(FirmwareUpgradeViewModel.UpgradeStatus.CHECKING);
        // Runs asynchronously. The switch query below starts without waiting for this result, so
        // the two LiveData updates can arrive in either order.
        TuyaOtaUtil.getInstance().getUpgradeInfoByAsync(this.deviceBean.getClient_id(), upgradeInfo -> {

            if (upgradeInfo != null) {
                FirmwareCheckBean.UpdateInfo updateInfoBean = new FirmwareCheckBean.UpdateInfo();
                FirmwareCheckBean.UpdateInfo.FirmwareDTO firmware = new FirmwareCheckBean.UpdateInfo.FirmwareDTO();
                firmware.setVersion(upgradeInfo.currentVersion);
                firmware.setContent(upgradeInfo.description);
                updateInfoBean.setFirmware(firmware);
                // The reported version is kept in the inherited latestFirmware field. A null
                // result leaves that field unchanged.
                this.latestFirmware = upgradeInfo.currentVersion;
                firmwareUpgradeViewModel.updateInfoLiveData.setValue(updateInfoBean);
            } else {
                Log.i(TAG, "onUpgradeInfo: 摄像头没有新版本固件");
                firmwareUpgradeViewModel.updateInfoLiveData.setValue(null);
            }
        });
        com.calverex.smart.sdk.bean.DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(this.deviceBean.getClient_id());
        // isAutoStatusLiveData uses 1 for on, 0 for off, and -1 when the switch should be hidden.
        // The value is -1 when the device is unknown, lacks auto-upgrade support, or the query
        // fails.
        if (bean != null && bean.isSupportAutoUpgrade()) {
            iThingOTAService.getAutoUpgradeSwitchState(new IThingDataCallback<Integer>() {
                @Override
                public void onSuccess(Integer switchState) {
                    Log.i(TAG, "获取自动升级状态成功,自动升级开关: " + switchState);
                    // Any value other than 1 counts as off. For example, a state of 2 posts 0.
                    if (switchState == 1) {
                        firmwareUpgradeViewModel.isAutoStatusLiveData.setValue(1);
                    } else {
                        firmwareUpgradeViewModel.isAutoStatusLiveData.setValue(0);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    Log.i(TAG, "获取自动升级状态失败,不显示自动升级开关");
                    firmwareUpgradeViewModel.isAutoStatusLiveData.setValue(-1);
                }
            });
        } else {
            firmwareUpgradeViewModel.isAutoStatusLiveData.setValue(-1);
        }
    }

    @Override
    public void startUpdate() {
        // 判断是否在线
        String devId = this.deviceBean.getClient_id();
        com.calverex.smart.sdk.bean.DeviceBean product = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        // A device missing from the SDK cache is not blocked; only one known to be offline stops
        // the upgrade.
        if (product != null && !product.getIsOnline()) {
            ToastUtil.showError(AppContext.INSTANCE.getAppContext().getString(R.string.baby_offline_desc));
            return;
        }
        // Low-power devices are sent a wake request first so that they can receive the upgrade.
        if (ThingIPCSdk.getCameraInstance() != null && ThingIPCSdk.getCameraInstance().isLowPowerDevice(devId)) {
            ThingIPCSdk.getDoorbell().wirelessWake(devId);
        }

        // Progress is reset to 0 before the countdown and the command start, so the view never
        // shows a value left over from an earlier run.
        firmwareUpgradeViewModel.progressLiveData.setValue(0);
        startProcessUpdateTimeoutCountdown(30);
        if (upgradeCommand != null) {
            upgradeCommand.startUpgrade();
        }

    }

    @Override
    public void openOrCloseAutoUpdate(boolean correct) {
        firmwareUpgradeViewModel.loadingStatus.setValue(true);

        // Switch state is sent as 1 for enable and 0 for disable.
        iThingOTAService.changeAutoUpgradeSwitchState(correct ? 1 : 0, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.i(TAG, "开启或者关闭自动升级失败: code:" + code + " error:" + error);
                firmwareUpgradeViewModel.errorMsg.setValue(AppContext.INSTANCE.getAppContext().getString(R.string.setup_failed));
                firmwareUpgradeViewModel.loadingStatus.setValue(false);
                // On failure the opposite of the requested state is posted so the switch reverts.
                // For example, a failed enable posts 0. A success posts no new state.
                firmwareUpgradeViewModel.isAutoStatusLiveData.setValue(correct ? 0 : 1);

            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "开启或者关闭自动升级成功");
                firmwareUpgradeViewModel.loadingStatus.setValue(false);
                firmwareUpgradeViewModel.successMsg.setValue(AppContext.INSTANCE.getAppContext().getString(R.string.save_succ));
            }
        });
    }

    @Override
    public void exitUpdateProcess() {
        // The base class cleanup runs before the command is cancelled and the listener is
        // detached.
        super.exitUpdateProcess();
        if (upgradeCommand != null) {
            upgradeCommand.cancelUpgrade();
        }
        TuyaOtaUtil.getInstance().setUpgradeListener(null);

    }

    @Override
    public void onUpgradeFailed() {
        // The timeout countdown is removed before the final status is posted, in both the failure
        // and the success path.
        removeProcessUpdateTimeoutDisposable();
        firmwareUpgradeViewModel.statusLiveData.setValue(FirmwareUpgradeViewModel.UpgradeStatus.FAILURE);
    }

    @Override
    public void upgradeProgress(int progress) {
        firmwareUpgradeViewModel.progressLiveData.setValue(progress);
        // The countdown is called again with 30 on each progress report.
        startProcessUpdateTimeoutCountdown(30);
    }

    @Override
    public void onUpgradeSuccess() {
        removeProcessUpdateTimeoutDisposable();

        firmwareUpgradeViewModel.statusLiveData.setValue(FirmwareUpgradeViewModel.UpgradeStatus.SUCCESSFUL);
        // Version sync runs only after the SUCCESSFUL status has been posted.
        syncLatestVersionInfoToServer();
    }
}
