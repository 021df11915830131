/*
 * Runs a firmware upgrade over Bluetooth for the device in deviceBean. It asks the server for a
 * newer firmware, downloads the package under a 30-second timeout, and passes the zip to a Nordic
 * DFU service aimed at the device's MAC address. A DfuProgressListener, registered at
 * construction, emits DFU states that are collected on a background scope and mapped onto the view
 * model's progress, status and error LiveData. checkingForUpdate must deliver a firmware entry
 * before startUpdate runs, because the download needs binDownloadUrl. BleModel's upgrade flag is
 * set once the download succeeds and cleared on completion, failure, a missing MAC or exit.
 */
package com.dravafen.baby.newhome.upgrade.sock

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.dfu.Aborted
import com.dravafen.baby.dfu.Completed
import com.dravafen.baby.dfu.DfuProgressListener
import com.dravafen.baby.dfu.DfuService
import com.dravafen.baby.dfu.DfuState
import com.dravafen.baby.dfu.Error
import com.dravafen.baby.dfu.InitializingDFU
import com.dravafen.baby.dfu.InvalidFile
import com.dravafen.baby.dfu.Starting
import com.dravafen.baby.dfu.Uploading
import com.dravafen.baby.event.FirmwareUpdateEvent
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.upgrade.BaseUpgradeModel
import com.dravafen.baby.newhome.upgrade.FirmwareUpgradeViewModel
import com.dravafen.baby.newhome.upgrade.bean.FirmwareCheckBean
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.DownloadUtil
import com.dravafen.baby.utils.str.StringUtil
import com.dravafen.net.exception.ApiException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import no.nordicsemi.android.dfu.DfuServiceController
import no.nordicsemi.android.dfu.DfuServiceInitiator
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class SockBleUpgradeModel(val context: Context, deviceBean: DeviceBean, viewModel: FirmwareUpgradeViewModel) :
    BaseUpgradeModel(deviceBean, viewModel) {
    companion object {
        private const val TAG = "SockBleUpgradeModel"
    }

    /**
     * Set only by checkingForUpdate when the server reply carries a firmware entry;
     * downloadUpgradeBin asserts it is non-null.
     */
    var binDownloadUrl: String? = null
    var binDownloadMD5: String? = null
    /**
     * Null until a download succeeds and DFU starts; exitUpdateProcess uses it to abort a transfer
     * in progress.
     */
    var dfuServiceController: DfuServiceController? = null
    private var downloadDisposable: Disposable? = null
    private val progressListener: DfuProgressListener
    var downloadUtil: DownloadUtil? = null
    /**
     * With SupervisorJob, a failing child does not cancel the scope. Dispatchers.Default runs the
     * collectors off the main thread, which is why they post to LiveData with postValue.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    init {
        progressListener = DfuProgressListener(context) //注册DFU监听
        progressListener.registerListener()
        // Keeps only InProgress states that carry a non-null status, so other states never reach
        // the when below.
        progressListener.status.asStateFlow().mapNotNull {
            it as? DfuState.InProgress
        }.mapNotNull { it.status }.onEach {
            when (it) {
                is Starting -> {
                    Log.i(TAG, "固件升级开始 ")
                }

                is InitializingDFU -> {
                    Log.i(TAG, "固件升级,初始化dfu")
                }

                is Uploading -> {
                    val progress = it.progress
                    Log.i(TAG, "onReceive: 蓝牙版本固件升级进度 $progress")
                    firmwareUpgradeViewModel.progressLiveData.postValue(progress)
                    //重新开始倒计时
                    startProcessUpdateTimeoutCountdown(20)
                }

                is Completed -> {
                    Log.i(TAG, "固件升级完成 ")
                    firmwareUpgradeViewModel.progressLiveData.postValue(100)
                    // Clears the upgrade flag before the success is reported.
                    BleModel.getInstance().setUpgradeFirm(false)
                    //升级成功取消计时
                    removeProcessUpdateTimeoutDisposable()
                    //升级成功通知服务器记录设备最新的版本号
                    syncLatestVersionInfoToServer()
                    EventBus.getDefault().post(FirmwareUpdateEvent("" + deviceBean.id))
                    firmwareUpgradeViewModel.statusLiveData.postValue(FirmwareUpgradeViewModel.UpgradeStatus.SUCCESSFUL)
                }

                is Error, is Aborted, is InvalidFile -> {
                    //升级失败
                    upgradeFailed()
                }
            }
        }.launchIn(scope)
    }

    /**
     * Shared failure path: it clears the upgrade flag, stops the process timeout, then posts the
     * failure message and the FAILURE status.
     */
    private fun upgradeFailed() {
        Log.i(TAG, "upgradeFailed: 升级失败")
        BleModel.getInstance().setUpgradeFirm(false)
        //升级失败取消计时
        removeProcessUpdateTimeoutDisposable()
        firmwareUpgradeViewModel.errorMsg.postValue(AppContext.appContext.getString(R.string.firmware_update_failure))
        firmwareUpgradeViewModel.statusLiveData.postValue(FirmwareUpgradeViewModel.UpgradeStatus.FAILURE)
    }


    override fun openOrCloseAutoUpdate(isOpen: Boolean) {

    }

    override fun checkingForUpdate() {
        // This uses value rather than postValue, so checkingForUpdate has to be called on the main
        // thread.
        firmwareUpgradeViewModel.statusLiveData.value = FirmwareUpgradeViewModel.UpgradeStatus.CHECKING
        val ob: Observable<FirmwareCheckBean> = DeviceModel.getInstance().checkDeviceFirmUpdate(deviceBean.type.toString(), deviceBean.id.toString())
        // The context is cast to LifecycleOwner, so this model must be built with a context that
        // is one, such as an activity.
        ob.subscribe(object : UISafeBaseObserver<FirmwareCheckBean, LifecycleOwner>(context as LifecycleOwner) {
            override fun onSuccess(updateInfoBean: FirmwareCheckBean) {
                val data = updateInfoBean.data
                firmwareUpgradeViewModel.updateInfoLiveData.postValue(data)
                // With no firmware entry, only the update info is posted and the download fields
                // keep their earlier values.
                if (updateInfoBean.data.firmware != null) {
                    binDownloadUrl = data.firmware.url
                    binDownloadMD5 = data.firmware.md5
                    latestFirmware = data.firmware.version
                }
            }

            override fun onFail(e: ApiException) {
                Log.e(TAG, "检测sock固件新版本报错", e)
                //获取新的固件版本信息失败
                firmwareUpgradeViewModel.updateInfoLiveData.postValue(null)
            }
        })
    }

    override fun startUpdate() {
        // The package is downloaded only while the device is paired and connected; otherwise the
        // offline message and FAILURE are posted at once.
        if (BleModel.getInstance().isBlePairedConnected) {
            downloadUpgradeBin()
        } else {
            firmwareUpgradeViewModel.errorMsg.postValue(AppContext.appContext.getString(R.string.baby_offline_desc))
            firmwareUpgradeViewModel.statusLiveData.postValue(FirmwareUpgradeViewModel.UpgradeStatus.FAILURE)
        }
    }

    private fun downloadUpgradeBin() {
        //下载升级固件包超时判断
        val ob = Observable.timer(30, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        downloadDisposable = ob.subscribe {
            Log.w(TAG, "升级固件包下载失败!!!")
            downloadUtil?.setOnDownloadCallback(null)
            firmwareUpgradeViewModel.statusLiveData.value = FirmwareUpgradeViewModel.UpgradeStatus.FAILURE
        }
        // The file name is the URL tail from the last slash, slash included: for ".../fw/v2.zip"
        // it is "/v2.zip".
        downloadUtil =
            DownloadUtil(AppContext.appContext, binDownloadUrl!!, binDownloadUrl!!.substring(binDownloadUrl!!.lastIndexOf("/")), DownloadUtil.FILE_TYPE_FIRMWARE, binDownloadMD5)
        downloadUtil?.setOnDownloadCallback(object : DownloadUtil.OnDownloadCallback {
            override fun onDownloadStart() {
                Log.i(TAG, "开始下载升级固件包!!!")
                firmwareUpgradeViewModel.progressLiveData.value = 0
            }

            override fun onDownloadSuccessful() {
                Log.i(TAG, "升级固件包下载成功!!!")
                removeDownloadTimeoutDisposable()
                Log.i(TAG, "realUpdateFirm: 注册dfu升级准入监听,监听中开启升级服务,发送蓝牙升级指令成功后改监听会被回调")
                //开始升级流程超时倒计时
                startProcessUpdateTimeoutCountdown(20)
                BleModel.getInstance().setUpgradeFirm(true)
                // The MAC is used as stored if it is valid; otherwise the form returned by
                // insertColonInMac is tried. If neither is valid the address is empty and no DFU
                // starts.
                var address = if (StringUtil.isMacAddress(deviceBean.mac)) deviceBean.mac
                else if (StringUtil.isMacAddress(StringUtil.insertColonInMac(deviceBean.mac))) StringUtil.insertColonInMac(deviceBean.mac)
                else ""
                if (StringUtil.isEmpty(address)) {
                    //无法获取到设备mac,不能进行升级
                    Log.w(TAG, "设备mac不存在,不能进行固件升级")
                    BleModel.getInstance().setUpgradeFirm(false)
                    return
                }
                // The DFU device name depends on the type. For a baby device, isBaby4 with
                // firmware starting "6.3.0" gives "Sense-U Baby 4", other isBaby4 devices get
                // "Sense-U Baby Pro", and the rest get "Sense-U Baby".
                val deviceName = when (deviceBean.type) {
                    DeviceType.DEVICE_FEVER -> {
                        "Sense-U Fever"
                    }

                    DeviceType.DEVICE_SOCK -> {
                        "Sense-U Socks"
                    }

                    else -> {
                        if (deviceBean.isBaby4) if (deviceBean.firmware_ver.startsWith("6.3.0")) "Sense-U Baby 4" else "Sense-U Baby Pro" else "Sense-U Baby"
                    }
                }

                // Enabling the buttonless service in Secure DFU lets the library switch the device
                // into its bootloader without a button press.
                val starter = DfuServiceInitiator(address)
                    .setDeviceName(deviceName)
                    .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
                //关闭前台服务
                starter.setForeground(false)
                // The package path comes from the static DownloadUtil.pathstr, not from this
                // downloadUtil instance.
                starter.setZip(DownloadUtil.pathstr)
                dfuServiceController = starter.start(context, DfuService::class.java)
            }

            // Both timers are cancelled here, though the process timeout is normally started only
            // after a successful download.
            override fun onDownloadFailure() {
                Log.w(TAG, "升级固件包下载失败!!!")
                removeDownloadTimeoutDisposable()
                removeProcessUpdateTimeoutDisposable()
                firmwareUpgradeViewModel.errorMsg.postValue(AppContext.appContext.getString(R.string.download_failed))
                firmwareUpgradeViewModel.statusLiveData.postValue(FirmwareUpgradeViewModel.UpgradeStatus.FAILURE)
            }
        })
        downloadUtil?.startDownload()
    }

    /**
     * Null-safe, and disposes only if not already disposed, so it can be called from several
     * paths.
     */
    private fun removeDownloadTimeoutDisposable() {
        if (downloadDisposable != null) {
            if (!downloadDisposable!!.isDisposed) {
                downloadDisposable!!.dispose()
            }
        }
    }

    /**
     * The download timer and callback are cleared first, so a late download result cannot start
     * DFU. The listener is unregistered before abort, so the abort outcome does not go through
     * upgradeFailed.
     */
    override fun exitUpdateProcess() {
        super.exitUpdateProcess()
        removeDownloadTimeoutDisposable()
        downloadUtil?.setOnDownloadCallback(null)
        BleModel.getInstance().setUpgradeFirm(false)
        progressListener.unregisterListener()
        dfuServiceController?.abort()
    }

    /**
     * Adds clearing of the upgrade flag to the base failure handling.
     */
    override fun handleUpdateFailure() {
        super.handleUpdateFailure()
        BleModel.getInstance().setUpgradeFirm(false)
    }
}
