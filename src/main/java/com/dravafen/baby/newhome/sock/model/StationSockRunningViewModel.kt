/*
 * Drives the running screen of a sock device that reports through a station, keeping its view
 * status in step with a shared MQTT client and the device's alert switch. The init block registers
 * an MQTT callback whose connect events set the status: 0 when connecting with network, data fetch
 * on success, -1 on error. startConnect and that success path lead to fetchSockData, which
 * refreshes device info over HTTP and then picks online, offline or no-data states in
 * getSockRealDataByStatus. Switching the alert sends an HTTP request but waits for MQTT to confirm
 * before saving the setting. Station alarms arriving over EventBus are filtered, throttled and
 * shown as popups.
 */
package com.dravafen.baby.newhome.sock.model

import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.bean.NotificationBean
import com.dravafen.baby.bean.UpdateBabyBean
import com.dravafen.baby.call.IBabyDeviceSettingCallback
import com.dravafen.baby.db.entity.SockSettingEntity
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.mqtt.IMqtt
import com.dravafen.baby.mqtt.MqttUtil
import com.dravafen.baby.mqtt.DravafenMqttCallback
import com.dravafen.baby.mqtt.DravafenMqttClient
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.devices.baseopt.bean.DeviceViewStatusLiveDataBean
import com.dravafen.baby.newhome.devices.baseopt.bean.SenseDeviceViewStatus
import com.dravafen.baby.newhome.sock.net.SockSettingRequest
import com.dravafen.baby.popup.PopupFactory
import com.dravafen.baby.popup.PopupShowUtils
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.platform.AppManager
import com.dravafen.baby.utils.platform.NetworkUtil
import com.dravafen.baby.utils.thread.ThrottleUtil
import com.dravafen.baby.video.FullScreenVideoActivity
import com.dravafen.net.BaseObserver
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

/**
 * Built through Factory with the device id; deviceInfo, sockViewModel, viewStatusLiveData,
 * updateStatus and the fetch helpers used below come from BaseSockRunningViewModel.
 */
class StationSockRunningViewModel(devId: String) : BaseSockRunningViewModel(devId) {

    companion object {
        private const val TAG = "StationSockViewModel"
    }

    /**
     * Stays null when deviceInfo was null at construction; every use goes through ?. so, in that
     * case, the settings callback in switchSockAlert is never set and no MQTT confirmation reaches
     * this class.
     */
    private var mqttCallback: DravafenMqttCallback? = null
    /**
     * One client instance is obtained from a singleton, so it is shared with anything else that
     * gets it; callbacks are added and removed rather than owning the client.
     */
    private val mqttClient: IMqtt = DravafenMqttClient.getInstance().getMqttClient()

    /**
     * The callback is created with the device's clientId and registered once, here; onCleared
     * removes the same instance.
     */
    init {
        if (deviceInfo != null) {
            val clientId: String = deviceInfo!!.clientId
            mqttCallback = object : DravafenMqttCallback(clientId) {
                override fun onConnectStart() {
                    super.onConnectStart()
                    Log.i(TAG, "onConnectStart: mqtt开始连接")
                    // 判断是否有网络，没有网络则不执行业务
                    if (!NetworkUtil.getInstance()
                            .isNetworkAvailable(AppContext.appContext)
                    ) return
                    // Without network the connect-start event leaves the current status untouched
                    // instead of showing the connecting state.
                    updateStatus(0)
                }

                override fun onConnectSuccess() {
                    super.onConnectSuccess()
                    Log.i(TAG, "onConnectSuccess: mqtt连接成功")
                    // Each successful (re)connect refreshes device info and data, so state is
                    // rebuilt after a dropped connection.
                    fetchSockData()
                }

                override fun onConnectError() {
                    super.onConnectError()
                    Log.i(TAG, "onConnectError: mqtt连接失败")
                    updateStatus(-1)
                }

            }.also {
                mqttClient.registerMqttCallback(it)
            }
        }
    }

    override fun initFragment(lifecycleOwner: LifecycleOwner) {
        super.initFragment(lifecycleOwner)

        // A station status of 0 forces the offline status whatever the sock itself reports; the
        // observer is tied to lifecycleOwner and stops with it.
        val stationId = StationModel.getInstance().getStationId()
        DravafenGlobalViewModel.stationSettingViewModel(stationId)
            .stationSettingLiveData.observe(lifecycleOwner) { stationInfoBean ->
                if (stationInfoBean != null) {
                    if (stationInfoBean.status == 0) {
                        Log.i(TAG, "基站离线,Baby显示离线页面")
                        updateStatus(-1)
                    }
                }
            }
    }

    /**
     * showLoading is not read here. Status 0 is set first in both branches, so the connecting
     * state shows even when the client is already connected and only a data refresh follows.
     */
    override fun startConnect(vararg showLoading: Boolean) {
        updateStatus(0)
        if (!mqttClient.isConnected()) {
            Log.i(TAG, "Sock startConnect: mqtt未连接, 执行连接逻辑 MqttUtil.connectMqtt")
            MqttUtil.connectMqtt(mqttClient)
        } else {
            Log.i(TAG, "Sock startConnect: mqtt已经连接了，不需要重新连接, 重新拉取一次最新数据即可")
            fetchSockData()
        }
    }

    /**
     * Success and failure both end in getSockRealDataByStatus; the response t is not read, so the
     * decision uses deviceInfo and the cached alert setting as they stand when the call returns.
     */
    fun fetchSockData() {
        Log.i(TAG, "mqtt已连接情况下调用接口获取设备状态, 然后拉取最新数据")
        DeviceModel.getInstance().getDeviceInfoById(devId)
            .subscribe(object : BaseObserver<UpdateBabyBean>() {
                override fun onSuccess(t: UpdateBabyBean?) {
                    Log.i(
                        TAG,
                        "调用接口获取设备最新状态成功, 最新状态: isOnline: ${deviceInfo?.isOnline() == true} 开关状态: ${sockViewModel.settingLiveData.value?.alert == 1}"
                    )
                    getSockRealDataByStatus()
                }

                override fun onFail(e: ApiException?) {
                    Log.e(
                        TAG,
                        "调用接口获取设备最新状态失败, 使用缓存数据状态: isOnline: ${deviceInfo?.isOnline() == true} 开关状态: ${sockViewModel.settingLiveData.value?.alert == 1}",
                        e
                    )
                    getSockRealDataByStatus()
                }

            })
    }

    /**
     * Online with alert 1: status 1, subscribe and ask the station for the device's last data.
     * Online with alert 0 or no setting loaded: status 1 plus the no-data view. Not online or no
     * deviceInfo: status -1.
     */
    fun getSockRealDataByStatus() {
        if (deviceInfo?.isOnline() == true) {
            updateStatus(1)
            val isAlertOpen = sockViewModel.settingLiveData.value?.alert == 1
            if (isAlertOpen) {
                MqttUtil.subscribeStationDevice(mqttClient, deviceInfo?.clientId)
                MqttUtil.getStationDeviceLastData(
                    mqttClient,
                    deviceInfo?.clientId,
                    StationModel.getInstance().getStationClientId()
                )
            } else {
                // postValue is used because this can run on the network observer's thread.
                viewStatusLiveData.postValue(DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.SHOW_NO_DATA_VIEW))
            }
        } else {
            updateStatus(-1)
        }
    }

    override fun openDeviceAlert(
        fragment: Fragment,
        onSuccessful: () -> Unit,
        onFailure: (String?) -> Unit
    ) {
        // Both alert methods only differ in the isOpen flag passed to switchSockAlert.
        switchSockAlert(fragment, true, onSuccessful, onFailure)
    }

    override fun closeDeviceAlert(
        fragment: Fragment,
        onSuccessful: () -> Unit,
        onFailure: (String?) -> Unit
    ) {
        switchSockAlert(fragment, false, onSuccessful, onFailure)
    }

    override fun disconnectDevice() {
        super.disconnectDevice()
    }

    // The shared MQTT client outlives this view model, so its callback is taken off when cleared.
    override fun onCleared() {
        // The base cleanup runs before the callback is detached.
        super.onCleared()
        mqttCallback?.let { mqttClient.unRegisterMqttCallback(it) }
    }

    /**
     * The MQTT settings callback is set before the HTTP request is sent, so a quick confirmation
     * from the device is not missed. HTTP success only logs; the switch counts as done only in
     * onBabyUpdateSuccess, while onFailure can come from either the MQTT failure callback or the
     * HTTP failure.
     */
    private fun switchSockAlert(
        fragment: Fragment,
        isOpen: Boolean,
        onSuccessful: () -> Unit, onFailure: (String?) -> Unit
    ) {
        mqttCallback?.setBabySettingCallback(object : IBabyDeviceSettingCallback {
            override fun onBabyUpdateSuccess(clientId: String?) {
                // These assignments use value, which LiveData only accepts on the main thread; the
                // loading spinner is dismissed first, then the no-data view shown until fresh data
                // arrives.
                viewStatusLiveData.value =
                    DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.DISMISS_SWITCH_LOADING)
                viewStatusLiveData.value =
                    DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.SHOW_NO_DATA_VIEW)
                if (isOpen) {
                    // When turning the alert on, the last data is requested right away instead of
                    // waiting for the next report.
                    MqttUtil.getStationDeviceLastData(
                        mqttClient,
                        deviceInfo?.clientId,
                        StationModel.getInstance().getStationClientId()
                    )
                }
                // The local setting is written only after the device confirms over MQTT. Later
                // reads of settingLiveData.alert therefore match the device, not the request.
                val sockSettingEntity = SockSettingEntity()
                sockSettingEntity.devId = deviceInfo!!.devId
                sockSettingEntity.alert = if (isOpen) 1 else 0
                DravafenGlobalViewModel.sockViewModel(deviceInfo!!.devId)
                    .updateSetting(sockSettingEntity)
                onSuccessful()
                // Opening starts the periodic real-time fetch; closing stops it, matching the
                // alert value just stored.
                if (isOpen) {
                    fetchRealTimeData()
                } else {
                    stopFetchData()
                }
            }

            override fun onBabyUpdateFailed() {
                viewStatusLiveData.value =
                    DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.DISMISS_SWITCH_LOADING)
                // The generic setup-failed string is used because the MQTT failure callback
                // carries no message.
                onFailure(AppContext.appContext.getString(R.string.setup_failed))
            }

        })
        val sockSettingRequest = SockSettingRequest()
        // on_alert is 1 to open and 0 to close, the same encoding as the stored alert value.
        sockSettingRequest.on_alert = if (isOpen) 1 else 0
        SockNetModel.INSTANCE.sockSettingRequest(
            deviceInfo!!.devId,
            sockSettingRequest
        ).retryWhen(RetryWhenFail(1, 1000L))
            .subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(fragment) {
                override fun onRequestStart() {
                    super.onRequestStart()
                    viewStatusLiveData.value =
                        DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.SHOW_SWITCH_LOADING)
                }

                override fun onSuccess(t: BaseResponse?) {
                    Log.i(TAG, "设置总开关接口调用成功, 等待mqtt回调")
                }

                override fun onFail(e: ApiException?) {
                    Log.e(TAG, "onFail: 设置总开关接口调用失败", e)
                    onFailure(e?.getDisplayMessage())
                    viewStatusLiveData.value =
                        DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.DISMISS_SWITCH_LOADING)
                }
            })
    }

    override fun isConnectedToDevice(): Boolean {
        // False when no deviceInfo was loaded, not only when the device reports offline.
        return deviceInfo != null && deviceInfo!!.isOnline()
    }

    /**
     * Runs on the main thread via EventBus. Notifications are accepted only when their deviceId is
     * this sock's devId or the current station id, and deviceInfo is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun alertNotification(notificationBean: NotificationBean?) {
        if (notificationBean != null && !TextUtils.isEmpty(notificationBean.deviceId)) {
            if (deviceInfo != null && (TextUtils.equals(
                    deviceInfo?.devId,
                    notificationBean.deviceId
                ) || TextUtils.equals(
                    StationModel.getInstance().getStationId(),
                    notificationBean.deviceId
                ))
            ) {
                // Only station-level alerts are throttled: a second one within 1000 ms is dropped,
                // while alerts for the sock itself always pass.
                if (TextUtils.equals(
                        StationModel.getInstance().getStationId(),
                        notificationBean.deviceId
                    )
                ) {
                    // 基站报警1s内只处理一次
                    if (!ThrottleUtil.throttleFirst(1000L, 48249959)) {
                        Log.i(TAG, "收到基站报警eventbus事件通知, 当前为基站报警且1s内已处理过, 不重复处理")
                        return
                    }
                }
                // Exact float comparison: only a value of exactly 0 is skipped.
                if (notificationBean.value == 0f) {
                    Log.i(TAG, "基站报警，报警值为0：${notificationBean.value} 不展示")
                    return
                }
                Log.i(TAG, "过滤后 -> 收到基站报警eventbus事件通知:${deviceInfo!!.devId}")
                val type: Int = notificationBean.alarmType.toInt()
                when (type) {
                    // Only these alarm types lead to a popup; any other type falls through the
                    // when and is ignored without a log.
                    32, 33, 34, 35, 52, 53, 54 -> {
                        val popup = PopupFactory.createStationPopup(notificationBean)
                        if (popup != null) {
                            val activity = AppManager.getInstance().currentActivity()
                            // If the full-screen video activity is in front it is finished and the
                            // popup waits 1500 ms; otherwise the delay is 0.
                            val pendingShowTime: Long =
                                if (activity is FullScreenVideoActivity) {
                                    activity.finish()
                                    1500
                                } else {
                                    0
                                }
                            // Even a 0 ms timer goes through the scheduler, so the popup is shown
                            // on a later main-thread pass, not inside this handler.
                            Single.timer(pendingShowTime, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { PopupShowUtils.getInstance().showAlert(popup) }
                        } else {
                            Log.i(TAG, "alertNotification: 不支持弹框,直接返回")
                        }
                    }
                }
            } else {
                Log.i(TAG, "收到基站报警eventbus事件通知, 不是当前设备的报警(排除基站报警), 不处理")
            }
        } else {
            Log.i(TAG, "收到基站报警eventbus事件通知, 设备id为空, 不处理")
        }
    }


    class Factory(private val devId: String) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class throws; the cast below is unchecked and relies on this
            // check.
            if (!modelClass.isAssignableFrom(StationSockRunningViewModel::class.java)) {
                throw RuntimeException("非StationSockRunningViewModel")
            }
            return StationSockRunningViewModel(devId) as T
        }
    }
}
