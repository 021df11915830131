/*
 * Runs the Bluetooth connection and alert handling for one baby-monitor device id, on top of
 * BaseBabyRunningViewModel. The init block registers this object with three shared singletons: the
 * adapter on/off broadcast, BleModel connect callbacks and the BleModel pair callback. onCleared
 * removes all three. Connect failures, scan failures, disconnects and the adapter turning on all
 * lead into startConnect. startConnect either refreshes data on an existing pairing or asks
 * BleModel to pair, under a 180-second timeout subscription. Alert switching updates the server
 * preference before its subscriber gets the callbacks. Alert packages reach alertPackage as an
 * EventBus subscriber and are filtered before any popup is shown.
 */
package com.dravafen.baby.newhome.baby4.model

import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.ble.protocol.IBLEConnectCallback
import com.dravafen.baby.broadcast.BleStatusBroadcast
import com.dravafen.baby.communication.BabyAlertPackage
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.DeviceViewModel
import com.dravafen.baby.newhome.devices.baseopt.bean.DeviceViewStatusLiveDataBean
import com.dravafen.baby.newhome.devices.baseopt.bean.SenseDeviceViewStatus
import com.dravafen.baby.popup.PopupFactory
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.setting.monitor.net.SettingItemRequest
import com.dravafen.baby.utils.platform.AppManager
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.video.FullScreenVideoActivity
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BleBabyRunningViewModel(devId: String) : BaseBabyRunningViewModel(devId), IBLEConnectCallback,
    BleStatusBroadcast.BluetoothStatusCallback {
    /**
     * Holds the 180-second connect timeout. startConnect replaces it each time it restarts the
     * loading state, and ON_DESTROY disposes it.
     */
    var connectIssueDisposable: Disposable? = null

    /**
     * These registrations are undone in onCleared. Without that, the singletons would keep calling
     * a cleared ViewModel.
     */
    init {
        BleStatusBroadcast.getInstance().registerBleStatusCallback(this)
        BleModel.getInstance().registerBleConnectCallback(this)
        BleModel.getInstance().setBlePairCallback(PairCallback(this))
    }


    override fun onConnectFail() {
        super.onConnectFail()
        Log.i(TAG, "onConnectFail: 连接失败")
        // Every connect or scan failure starts a new pair attempt; passing false keeps the 180 s
        // countdown running instead of restarting it.
        startConnect(false)
    }

    override fun onScanFail(errorCode: Int) {
        super.onScanFail(errorCode)
        Log.i(TAG, "onScanFail: 扫描失败")
        startConnect(false)
    }

    override fun onDisconnect() {
        super.onDisconnect()
        Log.i(TAG, "接收到断连通知,发起重新连接")
        // The cached device gets status 0 and is pushed to the global device view model before
        // reconnecting. A null value skips the update but still reconnects.
        val model = DeviceViewModel(devId).deviceLiveData.value
        //更新设备状态
        if (model != null) {
            model.status = 0
            DravafenGlobalViewModel.deviceViewModel(devId).updateDevice(model)
        }
        // With no arguments the vararg is empty, and all{} on an empty array is true. So a
        // disconnect shows loading again and restarts the 180 s timeout.
        startConnect()
    }

    override fun startConnect(vararg showLoading: Boolean) {
        // An existing pairing short-circuits everything. No pair call is made and the timeout is
        // not touched, only a request for the latest data.
        if (BleModel.getInstance().isBlePairedConnected) {
            //已配对时只刷新状态并请求最新数据
            updateStatus(1)
            Log.i(TAG, "startConnect: 已连接情况下再次发起连接,发送获取一次最新数据指令")
            BleModel.getInstance().getLastData()
            return
        }
        //全局等待转圈
        if (showLoading.all { it }) {
            updateStatus(0)
            // The old timer is disposed first, so only one timeout can reach
            // ConnectTimeoutSubscriber, on the main thread, 180 s after the last restart.
            connectIssueDisposable?.apply {
                if (!this.isDisposed) dispose()
            }
            connectIssueDisposable = Observable.timer(180, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConnectTimeoutSubscriber(this))
        }
        // Pairing needs mac, uuid and bleVerifyCode from deviceInfo. The return skips the error
        // log. If deviceInfo is null, the timeout may still have been started even though no pair
        // was requested.
        deviceInfo?.let {
            BleModel.getInstance().pair(it.mac,it.uuid, it.bleVerifyCode )
            return
        }
        Log.e(TAG, "babyInfo == null, 设备为空,不发起蓝牙连接请求")
    }

    override fun openDeviceAlert(
        fragment: Fragment, onSuccessful: () -> Unit,
        onFailure: (String?) -> Unit
    ) {
        // The Fragment serves as the LifecycleOwner that the shared switchBabyAlert path hands to
        // its subscriber.
        switchBabyAlert(fragment, true, onSuccessful, onFailure)
    }

    override fun closeDeviceAlert(
        fragment: Fragment, onSuccessful: () -> Unit,
        onFailure: (String?) -> Unit
    ) {
        switchBabyAlert(fragment, false, onSuccessful, onFailure)
    }

    override fun switchBabyAlert(
        lifecycleOwner: LifecycleOwner, isOpen: Boolean, onSuccessful: () -> Unit,
        onFailure: (String?) -> Unit
    ) {
        super.switchBabyAlert(lifecycleOwner, isOpen, onSuccessful, onFailure)
        // The request carries only on_alert, 1 for open and 0 for closed. Failures pass through
        // RetryWhenFail(1, 1000) before reaching the subscriber built from the caller's callbacks.
        val request = SettingItemRequest()
        request.on_alert = if (isOpen) 1 else 0
        BabyModel.getInstance()
            .updateBabyPreference(deviceInfo!!.devId, request)
            .retryWhen(RetryWhenFail(1, 1000))
            .subscribe(BleBabyRunningViewModelSwitchBabyAlert1(lifecycleOwner, this, isOpen, onSuccessful, onFailure))
    }

    /**
     * Sends the whole alert set in one command. Only the master switch comes from isOpen; the
     * other values are the saved settings, with 0 when settings or a field are null.
     */
    internal fun syncBleAlertCommand(
        isOpen: Boolean, onSuccessful: () -> Unit,
        onFailure: (String?) -> Unit
    ) {
        val settingBean = babySettingViewModel.settingLiveData.value
        // Fever devices send breath_check as the last value and other devices send
        // null_breath_alert. For example, a fever device with breath_check 1 and null_breath_alert
        // 0 sends 1.
        val breathCheck = if (deviceInfo?.dravafenDeviceType == DeviceType.DEVICE_FEVER) {
            settingBean?.breath_check ?: 0
        } else {
            settingBean?.null_breath_alert ?: 0
        }
        //发起蓝牙请求指令
        BleModel.getInstance()
            .setBleBabyDeviceAlert(
                if (isOpen) 1 else 0,
                settingBean?.face_down_alert ?: 0,
                settingBean?.t_alert ?: 0,
                settingBean?.h_alert ?: 0,
                breathCheck
            )
            .subscribe(
                BleBabyRunningViewModelSyncBleAlertCommandDisposable1(onSuccessful, settingBean, isOpen, this, onFailure),
                BleBabyRunningViewModelSyncBleAlertCommandDisposable2(this, onFailure)
            )
        //清理超时订阅
        setTimeoutDisposable?.dispose()
    }

    override fun disconnectDevice() {
        super.disconnectDevice()
    }

    /**
     * Uses the same pairing-level check that startConnect uses to skip reconnecting.
     */
    override fun isConnectedToDevice() =
        BleModel.getInstance().isBlePairedConnected

    //接收蓝牙警告信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun alertPackage(alertPackage: BabyAlertPackage) {
        //缺少设备属性
        deviceInfo ?: run {
            Log.i(TAG, "alertPackage: 收到蓝牙报警,但是蓝牙设备为空")
            return
        }
        //过滤相同的报警
        val last = SPUtils.getString("LAST_ALARM_INFO")
        // Deduplication compares toString() with the copy kept in SPUtils under LAST_ALARM_INFO,
        // so an identical package is dropped even after a restart. The copy is stored before the
        // on_alert check.
        if (TextUtils.equals(alertPackage.toString(), last)) return
        SPUtils.putString("LAST_ALARM_INFO", alertPackage.toString())
        Log.i(TAG, "蓝牙报警提醒 alertPackage: ${Gson().toJson(alertPackage)}")
        //报警开关关闭时不弹窗
        if (babySettingViewModel.settingLiveData.value?.on_alert != 1) {
            Log.i(TAG, "alertPackage: Baby 蓝牙报警关闭,不弹窗")
            return
        }
        //子类型103只关注特定几个报警
        if (deviceInfo?.deviceSubType == 103) {
            // For subtype 103, only modes 2, 3, 4, 7 and 9 pass. Mode 5, for example, is logged
            // and dropped. Other subtypes pass every mode.
            if (
                alertPackage.mode != 9 &&
                alertPackage.mode != 2 &&
                alertPackage.mode != 3 &&
                alertPackage.mode != 4 &&
                alertPackage.mode != 7
            ) {
                Log.i(TAG, "alertPackage: Baby 不满足条件的报警类型,不弹窗: type:${alertPackage.mode}")
                return
            }
        }
        Log.i(TAG, "alertPackage: 开始弹出界面")
        // createBLPopup can return null. Then run is skipped and control falls through to the
        // unsupported log.
        PopupFactory.createBLPopup(
            alertPackage,
            DeviceModel.getInstance().bleDevice,
            getBleBabyChildName()
        )?.run {
            val activity = AppManager.getInstance().currentActivity()
            // If the top activity is FullScreenVideoActivity, it is finished and the popup waits
            // 1500 ms. Otherwise the delay is 0.
            val delay = if (activity is FullScreenVideoActivity) {
                activity.finish()
                (1500).toLong()
            } else {
                (0).toLong()
            }
            //延迟显示弹窗
            Single.timer(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AlertPackageSubscriber(this))
            //通知更新最后报警时间
            viewStatusLiveData.postValue(
                DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.UPDATE_LAST_ALARM_TIME)
            )
            // The last-alarm-time update is posted only when a popup was created.
            return
        }
        Log.i(TAG, "alertPackage: 不支持弹框,直接返回")
    }

    /**
     * Returns an empty string when there is no BLE device, no matching child or no nickname.
     */
    private fun getBleBabyChildName(): String {
        val device = DeviceModel.getInstance().bleDevice
        return if (device == null) ""
        else
            ChildModel.getInstance().getChildByChildId(device.child_id)?.nickname ?: ""
    }

    /**
     * Needs deviceInfo. The fetched schedule goes to two subscriber objects, one for success and
     * one for error.
     */
    internal fun syncBabySchedule() {
        if (deviceInfo == null) return
        // Schedule sync only runs when the firmware version allows it. The first schedule goes to
        // the device (none turns its schedule off).
        if (!BabyModel.getInstance().showSchedule(deviceInfo?.firmwareVersion)) return
        NetWorks.getInstance()
            .commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI::class.java)
                    .getBabySchedule(deviceInfo?.devId)
            )
            .subscribe(BleBabyRunningViewModelSyncBabyScheduleSubscribe1, BleBabyRunningViewModelSyncBabyScheduleSubscribe2)
    }

    /**
     * Runs the base loss handling first, then drops the Bluetooth link.
     */
    override fun deviceLossHandler(babyClientId: String?) {
        super.deviceLossHandler(babyClientId)
        //主动关闭蓝牙连接
        BleModel.getInstance().disconnect()
    }

    /**
     * Calls startConnect() with no arguments, so the loading state and the 180 s timeout restart.
     */
    override fun bleTurnedOn() {
        Log.i(TAG, "bleTurnedOn: UI层收到了蓝牙开启的消息")
        startConnect()
    }

    /**
     * Only logs. Reconnection waits for bleTurnedOn.
     */
    override fun bleTurnedOff() {
        Log.i(TAG, "bleTurnedOff: UI层收到了蓝牙断开的消息")
    }

    /**
     * Removes the three registrations made in init. The pair callback is cleared by setting it to
     * null.
     */
    override fun onCleared() {
        super.onCleared()
        BleModel.getInstance().unRegisterBleConnectCallback(this)
        BleModel.getInstance().setBlePairCallback(null)
        BleStatusBroadcast.getInstance().unRegisterBleStatusCallback(this)
    }

    /**
     * Disposing on ON_DESTROY keeps ConnectTimeoutSubscriber from firing after the screen is gone.
     * The field keeps the disposed object, which startConnect's isDisposed check handles.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        if (event == Lifecycle.Event.ON_DESTROY) {
            Log.i(TAG, "界面onDestroy, 取消连接失败倒计时监听")
            connectIssueDisposable?.dispose()
        }
    }

    /**
     * A factory is needed because the ViewModel takes devId in its constructor. Any class it
     * cannot assign throws a RuntimeException.
     */
    class Factory(
        private val devId: String
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(BleBabyRunningViewModel::class.java))
                return BleBabyRunningViewModel(devId) as T
            else throw RuntimeException("非BleBabyRunningViewModel")
        }
    }

    companion object {
        private const val TAG = "BleBabyRunningViewModel"
    }
}
