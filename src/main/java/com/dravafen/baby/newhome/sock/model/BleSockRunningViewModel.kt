/*
 * Runs the connection, alert switch and alarm popup logic for one Bluetooth sock device,
 * identified by the devId passed to the base class. On construction it registers for adapter
 * on/off broadcasts, connection results and pair results, and onCleared removes them. Every
 * connect path goes through startConnect, which pairs using deviceInfo's mac, uuid and verify code
 * and may start a 3-minute countdown that sets the failed status if pairing has not succeeded by
 * then. Pair success cancels that countdown; failures and disconnects call startConnect again. The
 * alert switch is saved on the server first, then written to the device, then stored in the
 * per-device settings that alertPackage reads before showing a popup.
 */
package com.dravafen.baby.newhome.sock.model

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.ble.model.DravafenPeripheral
import com.dravafen.baby.ble.protocol.IBLEConnectCallback
import com.dravafen.baby.ble.protocol.IBLEPairCallback
import com.dravafen.baby.broadcast.BleStatusBroadcast
import com.dravafen.baby.communication.BabyAlertPackage
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.db.entity.SockSettingEntity
import com.dravafen.baby.dialog.AlertDialog
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.devices.baseopt.bean.DeviceViewStatusLiveDataBean
import com.dravafen.baby.newhome.devices.baseopt.bean.SenseDeviceViewStatus
import com.dravafen.baby.newhome.devices.baseopt.bean.SenseDeviceViewStatus.DISMISS_SWITCH_LOADING
import com.dravafen.baby.newhome.devices.baseopt.bean.SenseDeviceViewStatus.SHOW_SWITCH_LOADING
import com.dravafen.baby.newhome.sock.net.SockSettingRequest
import com.dravafen.baby.popup.PopupFactory
import com.dravafen.baby.popup.PopupShowUtils
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.platform.AppManager
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.video.FullScreenVideoActivity
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 蓝牙Sock设备运行状态的ViewModel
 */
class BleSockRunningViewModel(devId: String) : BaseSockRunningViewModel(devId),
    IBLEConnectCallback, BleStatusBroadcast.BluetoothStatusCallback {


    /**
     * Handle of the 3-minute connection countdown; it is disposed on pair success, when a loading
     * startConnect replaces it, and on ON_DESTROY.
     */
    var connectIssueDisposable: Disposable? = null

    private var bleSwitchOptLauncher: ActivityResultLauncher<Intent>? = null

    private var mBluetoothDialog: AlertDialog? = null

    /**
     * Registering here ties the callbacks to this instance for its whole life; onCleared undoes
     * all three.
     */
    init {
        // 添加总开关广播
        BleStatusBroadcast.getInstance().registerBleStatusCallback(this)
        // 添加连接结果监听
        BleModel.getInstance().registerBleConnectCallback(this)
        // 添加配对监听
        BleModel.getInstance().setBlePairCallback(object : IBLEPairCallback {
            override fun onPairSuccess(devicePeripheral: DravafenPeripheral, data: ByteArray) {
                Log.i(TAG, "onPairSuccess: 配对成功")
                // Status values as used in this class: 1 connected, 0 connecting, -1 connection
                // failed.
                updateStatus(1)
                // Stops the pending countdown so it cannot later switch the status to -1.
                connectIssueDisposable?.dispose()
                val bean: DeviceViewStatusLiveDataBean = DeviceViewStatusLiveDataBean(
                    SenseDeviceViewStatus.SHOW_MSG_SUCCESS
                )
                bean.msg = AppContext.appContext.getString(R.string.baby_device_connected)
                viewStatusLiveData.value = bean
                // The returned stream is subscribed with no handlers, so its result and errors are
                // not observed here.
                BleModel.getInstance().switchSockCheck(true).subscribe()
                fetchRealTimeData()
            }

            override fun onPairFail(errorCode: Int) {
                Log.i(TAG, "onPairFail: 配对失败")
                // Retries at once without showing loading, so the running countdown is not
                // restarted.
                startConnect(false)
            }

        })
    }

    override fun onConnectFail() {
        super.onConnectFail()
        Log.i(TAG, "onConnectFail: 连接失败")
        // Passes false, so the running timeout keeps counting instead of restarting. The same
        // holds for scan failure; disconnect and Bluetooth turning on restart it.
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
        // With no argument, showLoading is empty and all{} is true, so the loading status is shown
        // and the countdown restarts.
        startConnect()
    }

    /**
     * ui层APP层 或者 连接层调用此方法,都表示开始连接设备
     * 此方法外部下发的指令,表示需要展示ui
     */
    override fun startConnect(vararg showLoading: Boolean) {
        // Already paired and connected: mark as connected and request the latest data instead of
        // pairing again.
        if (BleModel.getInstance().isBlePairedConnected) {
            updateStatus(1)
            BleModel.getInstance().getLastData()
        } else {
            // all on an empty vararg is true, so startConnect() and startConnect(true) show
            // loading, while startConnect(false) or startConnect(true, false) skip it.
            if (showLoading.all { it }) {
                updateStatus(0)
                // Disposes any earlier countdown first, so at most one is pending.
                if (connectIssueDisposable?.isDisposed == false) {
                    connectIssueDisposable?.dispose()
                }
                // Fires once after 180 seconds on the main thread; it sets -1 only if
                // isConnectedToDevice is still false at that moment.
                connectIssueDisposable =
                    Observable.timer(3 * 60, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe {
                            if (!isConnectedToDevice()) {
                                Log.i(TAG, "连接中状态持续ns后显示连接失败")
                                updateStatus(-1)
                            }
                        }
            }
            // With no deviceInfo no pair request is made and nothing schedules a retry, though a
            // countdown started above still runs.
            deviceInfo?.let { mockSock ->
                BleModel.getInstance()
                    .pair(mockSock.mac, mockSock.uuid, mockSock.bleVerifyCode)
            } ?: kotlin.run {
                Log.e(TAG, "sockInfo == null, 设备为空,不发起蓝牙连接请求")
            }
        }
    }

    override fun openDeviceAlert(fragment: Fragment, onSuccessful: () -> Unit, onFailure: (String?) -> Unit) {
        switchSockAlert(fragment, true, onSuccessful, onFailure)
    }

    override fun closeDeviceAlert(fragment: Fragment, onSuccessful: () -> Unit, onFailure: (String?) -> Unit) {
        switchSockAlert(fragment, false, onSuccessful, onFailure)
    }

    /**
     * 先调用接口保存报警开关, 成功后再下发给蓝牙设备
     */
    private fun switchSockAlert(fragment: Fragment, isOpen: Boolean, onSuccessful: () -> Unit, onFailure: (String?) -> Unit) {
        val sockSettingRequest = SockSettingRequest()
        sockSettingRequest.setOn_alert(if (isOpen) 1 else 0)
        // deviceInfo must be set here; the !! throws otherwise. The request is resubscribed on
        // failure as RetryWhenFail(1, 1000) decides.
        SockNetModel.INSTANCE.sockSettingRequest(deviceInfo!!.devId, sockSettingRequest)
            .retryWhen(RetryWhenFail(1, 1000))
            .subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(fragment) {
                override fun onRequestStart() {
                    super.onRequestStart()

                    // Loading is shown when the request starts; the device-success, device-false,
                    // device-error and server-failure paths below each dismiss it.
                    viewStatusLiveData.value = DeviceViewStatusLiveDataBean(SHOW_SWITCH_LOADING)
                }

                // Runs only after the server accepted the change; the device write then reports
                // true, false or an error.
                override fun onSuccess(t: BaseResponse) {
                    // 传输给硬件配置
                    BleModel.getInstance().setBleSockDeviceAlert(if (isOpen) 1 else 0).subscribe({ bool ->
                        if (bool) {
                            viewStatusLiveData.value = DeviceViewStatusLiveDataBean(DISMISS_SWITCH_LOADING)

                            // The caller is notified before the local setting is stored and before
                            // data fetching changes.
                            onSuccessful()
                            //更新到本地存储
                            val sockSettingEntity = SockSettingEntity()
                            sockSettingEntity.devId = deviceInfo!!.devId
                            sockSettingEntity.alert = if (isOpen) 1 else 0
                            // 更新配置
                            DravafenGlobalViewModel.sockViewModel(deviceInfo!!.devId).updateSetting(sockSettingEntity)
                            //更新蓝牙数据
                            BleModel.getInstance().getLastData()
                            //开关alert后业务配合
                            if (isOpen) {
                                fetchRealTimeData()
                            } else {
                                stopFetchData()
                            }
                        } else {
                            viewStatusLiveData.value = DeviceViewStatusLiveDataBean(DISMISS_SWITCH_LOADING)
                            // The device returned false: the server already holds the new value,
                            // and the caller gets the generic setup_failed text.
                            onFailure(AppContext.appContext.getString(R.string.setup_failed))
                        }
                    }, { t ->
                        viewStatusLiveData.value = DeviceViewStatusLiveDataBean(DISMISS_SWITCH_LOADING)
                        onFailure(t.message)
                        Log.i(TAG, "蓝牙Sock开关报警失败:${t.message}")
                    })
                }

                // The server call failed, so no command is sent to the device.
                override fun onFail(e: ApiException?) {
                    Log.e(TAG, "onFail: 设置总开关接口调用失败", e)
                    onFailure(e?.displayMessage)
                    viewStatusLiveData.value = DeviceViewStatusLiveDataBean(DISMISS_SWITCH_LOADING)
                }
            })
    }

    override fun disconnectDevice() {
        super.disconnectDevice()
    }


    /**
     * Used by the countdown; only BleModel's paired-and-connected flag counts, a plain link does
     * not.
     */
    override fun isConnectedToDevice(): Boolean {
        return BleModel.getInstance().isBlePairedConnected
    }

    /***=================================后台报警接收通知报警=========================================*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun alertPackage(bap: BabyAlertPackage) {
        if (deviceInfo == null) {
            Log.i(TAG, "alertPackage: 收到蓝牙报警,但是蓝牙设备为空")
            return
        }

        // Duplicate check: an alarm whose toString() equals the last stored text is dropped, for
        // example the same package delivered twice.
        val lastAlertData: String? = SPUtils.getString("LAST_ALARM_INFO")
        if (TextUtils.equals(bap.toString(), lastAlertData)) {
            return
        }
        // Stored before the alert setting check, so an alarm suppressed below still counts as the
        // last one.
        SPUtils.putString("LAST_ALARM_INFO", bap.toString())
        Log.i(
            TAG, "蓝牙报警提醒 alertPackage: ${Gson().toJson(bap)}"
        )
        // Only alert == 0 suppresses; a null currentSetting lets the popup show.
        if (DravafenGlobalViewModel.sockViewModel(deviceInfo!!.devId).currentSetting?.alert == 0) {
            Log.i(TAG, "alertPackage: Sock 蓝牙报警关闭,不弹窗")
            return
        }
        Log.i(TAG, "alertPackage: 开始弹出界面")
        // A null result means this alarm has no popup; the branch below logs and returns.
        val absPopup = PopupFactory.createBLPopup(
            bap, DeviceModel.getInstance().bleDevice, bleBabyChildName
        )
        absPopup?.let { popup ->

            /*
             * 如果当前在全屏视频界面,先关闭该界面,延迟后再弹框
             */
            var delay = 0L
            val currentActivity = AppManager.getInstance().currentActivity()
            // A full-screen video screen is closed first and the popup waits 1500 ms; otherwise
            // the delay is 0 but it still goes through the timer and shows on the main thread.
            if (currentActivity is FullScreenVideoActivity) {
                currentActivity.finish()
                delay = 1500L
            }

            Single.timer(delay, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    PopupShowUtils.getInstance().show(popup)
                }

        } ?: kotlin.run {
            Log.i(TAG, "alertPackage: 不支持弹框,直接返回")
            return
        }
    }

    //获取宝宝昵称
    private val bleBabyChildName: String
        get() {
            // Falls back to an empty name when there is no Bluetooth device, no matching child, or
            // no nickname.
            var babyName = ""
            DeviceModel.getInstance().bleDevice?.let { bleDevice ->
                babyName = ChildModel.getInstance().getChildByChildId(bleDevice.child_id)?.nickname ?: ""
            }
            return babyName
        }

    override fun bleTurnedOn() {
        Log.i(TAG, "bleTurnedOn: UI层收到了蓝牙开启的消息")
        // Restarts connecting with loading, which also resets the 3-minute countdown.
        startConnect()
    }

    /**
     * Only logs; status and countdown are left as they are.
     */
    override fun bleTurnedOff() {
        Log.i(TAG, "bleTurnedOff: UI层收到了蓝牙断开的消息")
    }

    /**
     * 释放连接监听
     */
    override fun onCleared() {
        super.onCleared()
        // Clears the single pair callback slot by setting it to null.
        BleModel.getInstance().unRegisterBleConnectCallback(this)
        BleModel.getInstance().setBlePairCallback(null)
        BleStatusBroadcast.getInstance().unRegisterBleStatusCallback(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        // Stops the countdown so it cannot update the status after the screen is destroyed.
        if (event == Lifecycle.Event.ON_DESTROY) {
            Log.i(TAG, "界面onDestroy, 取消连接失败倒计时监听")
            connectIssueDisposable?.dispose()
        }
    }

    companion object {
        private const val TAG = "BleSockRunningViewModel"

    }

    /**
     * Gives each created view model the devId; asking for any class that BleSockRunningViewModel
     * cannot be assigned to throws RuntimeException.
     */
    class Factory(private val devId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(BleSockRunningViewModel::class.java)) {
                // 创建当前的ViewModel实例
                return BleSockRunningViewModel(devId) as T
            }
            throw RuntimeException("非BleSockRunningViewModel")
        }

    }

}
