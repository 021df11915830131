/*
 * Drives a Bluetooth firmware upgrade for the baby devices. checkingForUpdate asks the server for
 * the latest firmware and keeps its URL, MD5 and version. startUpdate runs only while the BLE link
 * is paired and connected; it downloads the image under a 30-second timer, and DownloadCallback
 * then sends the device a DFU request. A BleStartDFUEvent arriving on the EventBus makes enterDfu
 * start the DFU service, whose progress DfuProgressListener turns into view-model state. The
 * helper classes reach back into this model's package-visible fields and timeout methods, and
 * exitUpdateProcess undoes the listener and EventBus registrations made in the constructor.
 */
package com.dravafen.baby.newhome.upgrade.babyble;

import android.content.Context;
import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.communication.BleModel;
import com.dravafen.baby.device.constant.DeviceType;
import com.dravafen.baby.dfu.DfuService;
import com.dravafen.baby.event.BleStartDFUEvent;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.newhome.upgrade.BaseUpgradeModel;
import com.dravafen.baby.newhome.upgrade.FirmwareUpgradeViewModel;
import com.dravafen.baby.newhome.upgrade.bean.FirmwareCheckBean;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.DownloadUtil;
import com.dravafen.baby.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BabyBleUpgradeModel extends BaseUpgradeModel {

    private static final String TAG = "BabyBleUpgradeModel";

    /**
     * The same instance is registered with the DFU library in the constructor and unregistered in
     * exitUpdateProcess, so it must not be replaced.
     */
    private final DfuProgressListenerAdapter dfuProgressListenerAdapter;
    /**
     * Null until enterDfu starts a transfer; exitUpdateProcess uses it to abort a running
     * transfer.
     */
    private DfuServiceController controller;
    /**
     * Package-visible so DownloadTimeoutConsumer can detach its callback when the download times
     * out.
     */
    DownloadUtil downloadUtil;
    private Disposable downloadDisposable;
    /**
     * Set only when the check response carries firmware, and read by downloadUpgradeBin, so a
     * successful check has to come before startUpdate.
     */
    private String binDownloadUrl;
    private String binDownloadMD5;

    public BabyBleUpgradeModel(Context context, DeviceBean deviceBean, FirmwareUpgradeViewModel firmwareUpgradeViewModel) {
        super(deviceBean, firmwareUpgradeViewModel);
        firmwareUpgradeViewModel.isAutoStatusLiveData.setValue(-1);
        // Registration is needed for startDfu to receive BleStartDFUEvent; exitUpdateProcess
        // unregisters it.
        EventBus.getDefault().register(this);
        dfuProgressListenerAdapter = new DfuProgressListener(this, firmwareUpgradeViewModel, deviceBean);
        DfuServiceListenerHelper.registerProgressListener(AppContext.INSTANCE.getAppContext(), dfuProgressListenerAdapter);
    }

    @Override
    public void checkingForUpdate() {
        firmwareUpgradeViewModel.statusLiveData.setValue(FirmwareUpgradeViewModel.UpgradeStatus.CHECKING);
        DeviceModel.getInstance().checkDeviceFirmUpdate(String.valueOf(deviceBean.getType()), String.valueOf(deviceBean.getId()))
                .subscribe(firmwareCheckBean -> {
                    FirmwareCheckBean.UpdateInfo data = firmwareCheckBean.getData();
                    // The update info is published even when it has no firmware; observers receive
                    // the data either way.
                    firmwareUpgradeViewModel.updateInfoLiveData.setValue(data);
                    if (firmwareCheckBean.getData().getFirmware() != null) {
                        binDownloadUrl = data.getFirmware().getUrl();
                        binDownloadMD5 = data.getFirmware().getMd5();
                        latestFirmware = data.getFirmware().getVersion();
                    }
                }, throwable -> {
                    Log.e(TAG, throwable.getMessage(), throwable);
                    // A null update info tells observers the check failed.
                    firmwareUpgradeViewModel.updateInfoLiveData.setValue(null);
                });
    }

    @Override
    public void openOrCloseAutoUpdate(boolean isOpen) {
    }

    @Override
    public void startUpdate() {
        if (!BleModel.getInstance().isBlePairedConnected()) {
            //未连接时提示设备离线并标记升级失败
            firmwareUpgradeViewModel.errorMsg.setValue(AppContext.INSTANCE.getAppContext().getString(R.string.baby_offline_desc));
            firmwareUpgradeViewModel.statusLiveData.setValue(FirmwareUpgradeViewModel.UpgradeStatus.FAILURE);
            return;
        }
        downloadUpgradeBin();
    }

    @Override
    public void exitUpdateProcess() {
        super.exitUpdateProcess();
        // Null when the DFU transfer never started, as when the device was offline or the download
        // failed.
        if (controller != null) {
            controller.abort();
        }
        DfuServiceListenerHelper.unregisterProgressListener(AppContext.INSTANCE.getAppContext(), dfuProgressListenerAdapter);
        // Cancels a pending download timer so it cannot report failure after the process has
        // ended.
        removeDownloadTimeoutDisposable();
        if (downloadUtil != null) {
            // Detaching the callback stops a download that finishes late from sending a DFU
            // request after exit.
            downloadUtil.setOnDownloadCallback(null);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收Dfu升级事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startDfu(BleStartDFUEvent event) {
        enterDfu();
    }

    private void downloadUpgradeBin() {
        //设置下载超时
        downloadDisposable = Observable.timer(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadTimeoutConsumer(this));

        downloadUtil = new DownloadUtil(AppContext.INSTANCE.getAppContext(),
                binDownloadUrl,
                binDownloadUrl.substring(binDownloadUrl.lastIndexOf("/")),
                DownloadUtil.FILE_TYPE_FIRMWARE, binDownloadMD5);
        downloadUtil.setOnDownloadCallback(new DownloadCallback(this));
        downloadUtil.startDownload();
    }

    public void enterDfu() {
        Log.i(TAG, "开始升级……………………………………");
        String address = StringUtil.formatMacAddress(deviceBean.getMac());
        //dfu升级设备名称
        String devicename = deviceBean.getType() == DeviceType.DEVICE_FEVER ? "Sense-U Fever" : "Sense-U Baby";
        final DfuServiceInitiator starter = new DfuServiceInitiator(address)
                .setDeviceName(devicename)
                .setForeground(false);

        // Uses the static path that DownloadUtil holds, which points at the most recently
        // downloaded file.
        starter.setBinOrHex(DfuBaseService.TYPE_APPLICATION, DownloadUtil.pathstr);

        // The controller is kept so that exitUpdateProcess can abort the transfer.
        controller = starter.start(AppContext.INSTANCE.getAppContext(), DfuService.class);
        Log.i(TAG, "这里开始进入升级流程……………………………………");
    }


    /**
     * Does nothing when no timer was started or it has already been disposed, so the callbacks and
     * exit may each call it.
     */
    final void removeDownloadTimeoutDisposable() {
        if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();
        }
    }


}
