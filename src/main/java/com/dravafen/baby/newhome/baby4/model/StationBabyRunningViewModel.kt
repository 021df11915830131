/*
 * Drives the running screen for a baby monitor that reaches the app through a station over MQTT,
 * and turns station alarm events into popups. A callback is registered on the shared MQTT client
 * when the view model is built and removed in onCleared. startConnect, fetchBabyData and the
 * station-setting observer all lead to getBabyRealDataByStatus, which picks between subscribing
 * for live data and showing the no-data view. switchBabyAlert sends the alert setting over HTTP
 * and waits for the result on a one-shot callback held by the MQTT callback. alertNotification
 * filters EventBus alarms down to this device or its station before showing a popup and refreshing
 * the stored alarm times.
 */
package com.dravafen.baby.newhome.baby4.model

import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dravafen.baby.R
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.bean.BabyDeviceSettingResponse
import com.dravafen.baby.bean.NotificationBean
import com.dravafen.baby.call.IBabyDeviceSettingCallback
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.mqtt.IMqtt
import com.dravafen.baby.mqtt.MqttUtil
import com.dravafen.baby.mqtt.DravafenMqttCallback
import com.dravafen.baby.mqtt.DravafenMqttClient
import com.dravafen.baby.newhome.baby.bean.BabyRealTimeData
import com.dravafen.baby.newhome.devices.baseopt.bean.DeviceViewStatusLiveDataBean
import com.dravafen.baby.newhome.devices.baseopt.bean.SenseDeviceViewStatus
import com.dravafen.baby.popup.PopupFactory
import com.dravafen.baby.popup.PopupShowUtils
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.setting.monitor.net.SettingItemRequest
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.platform.AppManager
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.utils.thread.ThrottleUtil
import com.dravafen.baby.video.FullScreenVideoActivity
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.max
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 通过Factory传递devId
 */
class StationBabyRunningViewModel(devId: String) : BaseBabyRunningViewModel(devId) {
    /**
     * Obtained from DravafenMqttClient, so the client is shared and is not owned by this view
     * model.
     */
    private val mqttClient: IMqtt
    /**
     * Stays null when deviceInfo is null at construction, and then the babySettingCallback
     * assignments in switchBabyAlert have no effect.
     */
    private var mqttCallback: DravafenMqttCallback? = null

    init {
        mqttClient = DravafenMqttClient.getInstance().mqttClient
        // Registration depends on deviceInfo, so a device with no basic info gets no MQTT
        // callback.
        deviceInfo?.let {
            val clientId = it.clientId
            mqttCallback = StationBabyRunningViewModelCallback(this, clientId)
            //注册MQTT相关回调
            mqttClient.registerMqttCallback(mqttCallback!!)
        }
    }

    override fun initFragment(lifecycleOwner: LifecycleOwner) {
        super.initFragment(lifecycleOwner)
        // The observer is tied to lifecycleOwner, and each emission of the station settings
        // re-runs the status check, including when a value is first delivered.
        DravafenGlobalViewModel.stationSettingViewModel(StationModel.getInstance().stationId).stationSettingLiveData.observe(lifecycleOwner){
            //触发数据获取
            getBabyRealDataByStatus()
        }
    }

    override fun startConnect(vararg showLoading: Boolean) {
        // Status 0 is set before either branch, so the screen leaves its online or offline state
        // while the connection or refresh is in progress.
        updateStatus(0)
        if (!mqttClient.isConnected) {
            Log.i(TAG, "Baby startConnect: mqtt未连接, 执行连接逻辑 MqttUtil.connectMqtt")
            // Nothing is fetched on this branch.
            MqttUtil.connectMqtt(mqttClient)
        } else {
            Log.i(TAG, "Baby startConnect: mqtt已经连接了，不需要重新连接, 重新拉取一次最新数据即可")
            fetchBabyData()
        }
    }

    /**
     * mqtt已连接情况下调用接口获取设备状态, 然后拉取最新数据
     */
    fun fetchBabyData() {
        Log.i(TAG, "mqtt已连接情况下调用接口获取设备状态, 然后拉取最新数据")
        // Success or failure, the last data is then pulled by the cached status.
        DeviceModel.getInstance().getDeviceInfoById(devId)
            .subscribe(FetchBabyDataObserver(this))
    }

    fun getBabyRealDataByStatus() {
        // A null deviceInfo counts as offline and leads to status -1.
        if (deviceInfo?.isOnline() == true) {
            updateStatus(1)
            // The cached settings decide the path: on_alert 1 subscribes and asks the station for
            // the last data, any other value or a missing setting shows the no-data view.
            val settingBean: BabyDeviceSettingResponse.DeviceSettingBean? = babySettingViewModel.settingLiveData.value
            if (settingBean != null) {
                if (settingBean.on_alert == 1) {
                    MqttUtil.subscribeStationDevice(mqttClient, deviceInfo?.clientId)
                    // The request carries both the device client id and the station client id.
                    MqttUtil.getStationDeviceLastData(
                        mqttClient,
                        deviceInfo?.clientId,
                        StationModel.getInstance().stationClientId
                    )
                } else {
                    viewStatusLiveData.postValue(DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.SHOW_NO_DATA_VIEW))
                }
            } else {
                viewStatusLiveData.postValue(DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.SHOW_NO_DATA_VIEW))
                return
            }
        } else {
            updateStatus(-1)
        }
    }

    override fun updateStatus(status: Int) {
        //状态变为在线且之前不是该状态时, 显示引导并检查固件升级
        val isAlreadyOnline = (deviceInfo?.status == status)
        // For example, 0 to 1 shows the guide and checks for a firmware upgrade, while 1 to 1 or 1
        // to -1 does not.
        if (!isAlreadyOnline && status == 1) {
            showGuideAndCheckFirmUpgrade()
        }
        super.updateStatus(status)
    }

    override fun openDeviceAlert(fragment: Fragment, onSuccessful: () -> Unit, onFailure: (String?) -> Unit) {
        switchBabyAlert(fragment, true, onSuccessful, onFailure)
    }

    override fun closeDeviceAlert(fragment: Fragment, onSuccessful: () -> Unit, onFailure: (String?) -> Unit) {
        switchBabyAlert(fragment, false, onSuccessful, onFailure)
    }

    override fun disconnectDevice() {
        super.disconnectDevice()
    }

    // The shared MQTT client outlives this view model, so its callback is taken off when cleared.
    override fun onCleared() {
        super.onCleared()
        mqttCallback?.let { mqttClient.unRegisterMqttCallback(it) }
    }

    /**
     * The HTTP request only reports transport errors. Success or failure of the setting itself
     * arrives on babySettingCallback. Every ending path clears that callback and disposes
     * setTimeoutDisposable so that only one outcome is handled.
     */
    override fun switchBabyAlert(lifecycleOwner: LifecycleOwner, isOpen: Boolean, onSuccessful: () -> Unit, onFailure: (String?) -> Unit) {
        super.switchBabyAlert(lifecycleOwner, isOpen, onSuccessful, onFailure)
        mqttCallback?.babySettingCallback = object : IBabyDeviceSettingCallback {
            override fun onBabyUpdateSuccess(clientId: String?) {
                // setValue is used here, so this callback must run on the main thread. The loading
                // indicator is dismissed before the no-data view is posted.
                viewStatusLiveData.value = DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.DISMISS_SWITCH_LOADING)
                viewStatusLiveData.value = DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.SHOW_NO_DATA_VIEW)
                if (isOpen) {
                    // The last data is requested only when the alert was turned on.
                    MqttUtil.getStationDeviceLastData(
                        mqttClient,
                        deviceInfo?.clientId,
                        StationModel.getInstance().stationClientId
                    )
                }
                val settingBean = babySettingViewModel.settingLiveData.value
                // The local setting is changed to match the new state before onSuccessful runs. If
                // no setting is cached, updateSetting receives null.
                settingBean?.on_alert = if (isOpen) 1 else 0
                babySettingViewModel.updateSetting(settingBean)
                onSuccessful()
                if (isOpen) {
                    fetchRealTimeData()
                } else {
                    stopFetchData()
                }

                mqttCallback?.babySettingCallback = null
                setTimeoutDisposable?.dispose()
            }

            override fun onBabyUpdateFailed() {
                viewStatusLiveData.value = DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.DISMISS_SWITCH_LOADING)
                onFailure(AppContext.appContext.getString(R.string.setup_failed))
                mqttCallback?.babySettingCallback = null
                setTimeoutDisposable?.dispose()
            }
        }
        val settingItemRequest = SettingItemRequest()
        settingItemRequest.on_alert = if (isOpen) 1 else 0
        // deviceInfo!! throws when deviceInfo is null, after the callback above has already been
        // installed.
        BabyModel.getInstance().updateBabyPreference(deviceInfo!!.devId, settingItemRequest)
            .retryWhen(RetryWhenFail(1, 1000))
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    // The subscription is added to the base disposables so that clearing the view
                    // model cancels the request.
                    addDisposable(d)
                }

                override fun onNext(t: Any) {}

                // Reached only after RetryWhenFail gives up. postValue is used because this may
                // run off the main thread.
                override fun onError(e: Throwable) {
                    viewStatusLiveData.postValue(DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.DISMISS_SWITCH_LOADING))
                    onFailure(e.message)
                    mqttCallback?.babySettingCallback = null
                    setTimeoutDisposable?.dispose()
                }

                override fun onComplete() {}
            })
    }

    /**
     * 判断设备是否已经保持和新生儿监护仪连接的状态
     *
     * @return true 已经连接, false未连接
     */
    override fun isConnectedToDevice(): Boolean {
        return deviceInfo?.isOnline() == true
    }

    /**
     * 基站报警
     *
     * @param notificationBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun alertNotification(notificationBean: NotificationBean?) {
        // Runs on the main thread through EventBus. Events with no device id are dropped first.
        if (notificationBean == null || TextUtils.isEmpty(notificationBean.deviceId)) {
            Log.i(TAG, "收到基站报警eventbus事件通知, 设备id为空, 不处理")
            return
        }
        //报警对应的设备id,
        if (deviceInfo == null || (
                    !TextUtils.equals(devId, notificationBean.deviceId) &&//报警的不是这台设备
                            !TextUtils.equals(
                                StationModel.getInstance().getStationId(),
                                notificationBean.deviceId
                            )//报警的不是当前设备的基站
                    )
        ) {
            Log.i(TAG, "收到基站报警eventbus事件通知, 不是当前设备的报警(排除基站报警), 不处理")
            return
        }
        if (TextUtils.equals(
                StationModel.getInstance().getStationId(),
                notificationBean.deviceId
            )
        ) {//如果本次报警是基站报警
            // Only station alarms are throttled, by a one-second window under a fixed key. A
            // second station alarm 400 ms after the first is dropped, while alarms for the device
            // itself are never throttled.
            if (!ThrottleUtil.throttleFirst(1 * 1000.toLong(), 48249959)) {//并且1s内已处理过, 不重复处理
                Log.i(TAG, "收到基站报警eventbus事件通知, 当前为基站报警且1s内已处理过, 不重复处理")
                return
            }
        }
        Log.i(TAG, "过滤后 -> 收到基站报警eventbus事件通知:$devId")
        val type = notificationBean.alarmType.toInt()
        //屏蔽版本为3.1的基站(Baby4 版本基站)的温湿度报警
        if (StationModel.getInstance().station != null) {
            val stationVersion = StationModel.getInstance().station.firmware_ver
            // Types 32 to 35 are skipped for station firmware starting with 3.1, before any
            // alarm-time refresh.
            if (stationVersion.startsWith("3.1") && (type == 32 || type == 33 || type == 34 || type == 35)) {
                Log.i(TAG, "收到基站报警eventbus事件通知, 当前为基站报警且是版本为3.1的基站(Baby4 版本基站), 不弹窗")
                return
            }
        }
        //呼吸正常包, 隐藏正在弹出的呼吸缓慢弹窗
        if (notificationBean.alarmType.toInt() == 19) {
            Log.i(TAG, "alertNotification: 呼吸正常包，尝试隐藏正在弹出的呼吸缓慢的包")
            PopupShowUtils.getInstance().hideBreathPopup()
            return
        }
        //其他类型的报警不弹框, 只更新最近报警时间
        if ((type < 1 || type > 8) &&
            (type < 32 || type > 35) && //温湿度
            (type < 51 || type > 54) &&
                       type != 48 &&
                       type != 65
        ) {
            updateLastBabyDataAlarmTime()
            return
        }
        //姿势为0的呼吸微弱报警不弹框
        if (type == 7 && notificationBean.posture == 0) {
            Log.i(TAG, "alertNotification: 基站报警姿势为0的呼吸微弱不弹框处理")
            return
        }
        //值如果为0, 根据类型塞入保存的正确值
        if (notificationBean.value == 0f) {
            Log.i(TAG, "基站报警，报警值为0：" + notificationBean.value + " 展示的时候使用缓存温湿度值")
            val temperature =
                DravafenGlobalViewModel.babyRealTimeDataViewModel(deviceInfo?.clientId!!).babyRealTimeDataLiveData.value as BabyRealTimeData?
            val stationDataViewModel =
                DravafenGlobalViewModel.stationDataViewModel(StationModel.getInstance().stationId)
            val roomTemperatureValue = stationDataViewModel.stationRoomTempLiveData.value
            // A missing cached room temperature becomes 0f, which fails the > 0 check below, so
            // the value is left unchanged.
            val roomTemperature = roomTemperatureValue ?: 0f
            val roomHumidityValue = stationDataViewModel.stationRoomHumidityLiveData.value
            val humidity = roomHumidityValue ?: 0
            when (type) {
                // Types 4 and 5 take the baby's real-time temperature, 32 and 33 the station room
                // temperature, and 34 and 35 the room humidity. Other types keep 0.
                4, 5 -> {
                    if (temperature?.temperature != null) {
                        val tempVal = temperature.temperature
                        if (tempVal!! > 0) {
                            notificationBean.value = tempVal
                        }
                    }
                }

                32, 33 -> {
                    if (roomTemperature > 0) {
                        notificationBean.value = roomTemperature
                    }
                }

                34, 35 -> {
                    if (humidity > 0) {
                        notificationBean.value = humidity.toFloat()
                    }
                }
            }
        } else {
            Log.i(TAG, "基站报警，报警值不为0：" + notificationBean.value)
        }

        // A null popup means this alarm has no popup form, but the alarm times are still refreshed
        // below.
        val basePopupInfo = PopupFactory.createStationPopup(notificationBean)
        if (basePopupInfo != null) {
            var popupDelayTime: Long = 0
            val activity = AppManager.getInstance().currentActivity()
            // The full-screen video is closed first, and the popup waits 1500 ms so it is not
            // shown over the closing activity. Otherwise the delay is 0.
            if (activity is FullScreenVideoActivity) {
                popupDelayTime = 1500
                activity.finish()
            }
            //在子线程延迟, 然后在主线程弹窗
            Single.timer(popupDelayTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StationBabyRunningViewModelAlertSubscriber(basePopupInfo))
        } else {
            Log.i(TAG, "alertNotification: 不支持弹框,直接返回")
        }

        updateLastBabyDataAlarmTime()
    }

    /**
     * 获取设备最近的报警时间并保存到本地
     */
    fun updateLastBabyDataAlarmTime() {
        // The request is keyed by client_id, which is null when deviceInfo is null.
        val params = HashMap<String, String?>()
        params["client_id"] = deviceInfo?.clientId
        NetWorks.getInstance()
            .commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI::class.java)
                    .getBabyDeviceLastAlarmTime(params)
            )
            .subscribe({ baseData ->
                val alarmTimeMap = baseData.data as Map<String, Int>?
                if (alarmTimeMap != null) {
                    saveAlertTimeToLocal(alarmTimeMap, devId)
                }
            }
            ) { throwable -> Log.w(TAG, "getLastDataTime: " + throwable.message) }
    }

    /**
     * Server times are multiplied by 1000 before storage, so 1700000000 is stored as
     * 1700000000000. Each key holds the latest time of its group, per devId.
     */
    fun saveAlertTimeToLocal(alarmTimeMap: Map<String, Int>, devId: String?) {
        val keys: Set<String> = alarmTimeMap.keys
        // Key 8 is stored on its own under the activity key.
        val hasProning = keys.contains("8")
        if (hasProning) {
            SPUtils.putLong(
                "BABY_ALARM_ACTIVITY_LAST_TIME_$devId",
                alarmTimeMap["8"]!!.toLong() * 1000
            )
        }
        // Keys 1, 2 and 7 share the breathing key. With {"1":100, "2":250}, breathTime becomes
        // 250000 and that is what is written.
        var breathTime: Long = 0 //取大的那个呼吸报警的时间
        //呼吸和体姿
        if (keys.contains("1")) {
            breathTime = alarmTimeMap["1"]!!.toLong() * 1000
            SPUtils.putLong("BABY_ALARM_BREATHING_LAST_TIME_$devId", breathTime)
        }
        if (keys.contains("2")) {
            breathTime = max(breathTime, alarmTimeMap["2"]!!.toLong() * 1000)
            SPUtils.putLong("BABY_ALARM_BREATHING_LAST_TIME_$devId", breathTime)
        }
        if (keys.contains("7")) {
            // The maximum with key 7 is written but not put back into breathTime. For {"2":250,
            // "7":300}, the stored value is 300000.
            val slowBreathTime = max(breathTime, alarmTimeMap["7"]!!.toLong() * 1000)
            SPUtils.putLong("BABY_ALARM_BREATHING_LAST_TIME_$devId", slowBreathTime)
        }
        // Key 3 is stored alone under the posture key.
        if (keys.contains("3")) {
            SPUtils.putLong(
                "BABY_ALARM_POS_LAST_TIME_$devId",
                alarmTimeMap["3"]!!.toLong() * 1000
            )
        }
        //温度
        var tempAlarmTime: Long = 0
        if (keys.contains("5")) {
            tempAlarmTime = alarmTimeMap["5"]!!.toLong() * 1000
            SPUtils.putLong("BABY_ALARM_TEMP_LAST_TIME_$devId", tempAlarmTime)
        }
        if (keys.contains("4")) {
            tempAlarmTime = max(tempAlarmTime, alarmTimeMap["4"]!!.toLong() * 1000)
            SPUtils.putLong("BABY_ALARM_TEMP_LAST_TIME_$devId", tempAlarmTime)
        }
        if (keys.contains("6")) {
            tempAlarmTime = max(tempAlarmTime, alarmTimeMap["6"]!!.toLong() * 1000)
            SPUtils.putLong("BABY_ALARM_TEMP_LAST_TIME_$devId", tempAlarmTime)
        }
    }

    class Factory(private val devId: String) : ViewModelProvider.Factory {
        /**
         * Only a StationBabyRunningViewModel or one of its supertypes can be requested, and any
         * other class throws. The devId given to the factory is passed to each instance it
         * creates.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(StationBabyRunningViewModel::class.java)){
                return StationBabyRunningViewModel(devId) as T
            }else{
                throw  RuntimeException("非StationBabyRunningViewModel")
            }
        }
    }

    companion object {
        private const val TAG = "StationBabyRunningViewModel"
    }
}
