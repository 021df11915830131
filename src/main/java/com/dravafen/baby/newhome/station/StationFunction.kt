/*
 * Binds one base station to the shared MQTT client and feeds its readings into a
 * StationDataViewModel. registerStationDataCallback attaches a callback that subscribes to the
 * station's topic and requests its latest data once a connection succeeds. Signal, temperature and
 * humidity messages are then pushed into LiveData, but only while the station is reported online.
 * fetchStationData sends the same requests directly on a live connection, or connects first and
 * lets onConnectSuccess send them. Both paths read the station from the StationModel singleton
 * rather than from the stationId field, and both stop when that station's active flag is 0.
 */
package com.dravafen.baby.newhome.station

import android.util.Log
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.model.StationDataViewModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.mqtt.IStationDataCallback
import com.dravafen.baby.mqtt.MqttUtil
import com.dravafen.baby.mqtt.DravafenMqttCallback
import com.dravafen.baby.mqtt.DravafenMqttClient
import com.dravafen.baby.mqtt.TopicFactory
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.MyFloat
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.utils.thread.ThrottleUtil
import kotlin.math.roundToInt

/**
 * 基站-相关
 */
class StationFunction {
    internal val TAG = "StationFunction_"
    val stationId: String

    /**
     * Singleton client shared with the rest of the app; a callback registered here stays on it
     * until it is unregistered.
     */
    internal val mqttClient: DravafenMqttClient
    lateinit var stationDataViewModel: StationDataViewModel

    private var dravafenMqttCallback: DravafenMqttCallback? = null

    /**
     * Raw strings from the last temperature and humidity message; they stay "-1" until the first
     * reading arrives.
     */
    internal var mRoomTemp = "-1"
    internal var mHumidity = "-1"


    /**
     * Only stores the id and takes the client; nothing connects or subscribes until
     * fetchStationData or registerStationDataCallback is called.
     */
    constructor(stationId: String) {
        this.stationId = stationId
        mqttClient = DravafenMqttClient.getInstance()
    }

    /**
     * 连接 MQTT
     */
    private fun connectMqtt() {
        Log.i(TAG, "connectWebSocket: 连接基站")
        // On a fresh connect, the subscription and data request come from onConnectSuccess, so a
        // connect made before registerStationDataCallback fetches nothing.
        if (!mqttClient.isConnected) {
            Log.i(TAG, "mqtt未连接，重新建立连接")
            MqttUtil.connectMqtt(mqttClient)
        } else {
            Log.i(TAG, "mqtt已经连接了，不需要重新连接")
        }
    }


    /**
     * 注册从 MQTT 返回基站的数据
     */
    fun registerStationDataCallback(stationDataViewModel: StationDataViewModel) {
        this.stationDataViewModel = stationDataViewModel
        // Kept in a field so the same instance can later be passed to unRegisterMqttCallback.
        dravafenMqttCallback = object : DravafenMqttCallback() {
            override fun onConnectSuccess() {
                super.onConnectSuccess()
                // active 状态为 0 说明不可用
                if (StationModel.getInstance().station.active == 0) {
                    // Marks the station status as 0 in its settings view model so the UI reflects
                    // that it is unusable, and skips subscribing.
                    Log.i(TAG, "基站被其他账号绑定了为不可用状态, active == 0, 不拉取数据")
                    DravafenGlobalViewModel.stationSettingViewModel(
                        StationModel.getInstance().stationId
                    ).updateStationStatusWithViewModel(0)
                    return
                }
                // 订阅主题
                MqttUtil.subscribeStation(
                    mqttClient,
                    StationModel.getInstance().stationClientId
                )
                // 获取基站数据
                MqttUtil.getStationLastData(
                    mqttClient,
                    StationModel.getInstance().stationClientId
                )
            }
        }
        dravafenMqttCallback?.setStationDataCallback(object :
            IStationDataCallback {
            override fun onBaseStationRssi(rssi: Int) {
                // 信号强度确保在线的情况下才会赋值
                val stationInfoBean = DravafenGlobalViewModel.stationSettingViewModel(
                    StationModel.getInstance().stationId
                ).stationSettingLiveData.value
                // Readings are dropped while the settings LiveData has no value yet or reports the
                // station offline.
                if (stationInfoBean == null || !stationInfoBean.isOnline) {
                    return
                }
                // LiveData 信号强度
                if (stationInfoBean.isOnline) {
                    stationDataViewModel.stationRssiLiveData.setValue(rssi)
                }
            }

            override
            fun onBaseStationTempHumidity(
                temperature: String?,
                humidity: String?
            ) {
                // 信号强度确保在线的情况下才会赋值
                val stationInfoBean = DravafenGlobalViewModel.stationSettingViewModel(
                    StationModel.getInstance().stationId
                ).stationSettingLiveData.value
                if (stationInfoBean == null || !stationInfoBean.isOnline) {
                    return
                }

                // 使用缓存来处理wifi
                val wifiSignalStrength = SPUtils.getInt(AppContext.appContext, "DEVICE_LAST_INFO_WIFI_" + TopicFactory.getStationId(), 100)
                stationDataViewModel.stationRssiLiveData.setValue(wifiSignalStrength)
                mRoomTemp = temperature!!
                mHumidity = humidity!!
                val roomTemp = MyFloat.parseFloat(temperature)
                // Humidity is rounded to a whole number while temperature stays a float; for
                // example, a parsed 45.6 is shown as 46.
                val roomHumidity = MyFloat.parseFloat(
                    humidity
                ).roundToInt()
                stationDataViewModel.stationRoomHumidityLiveData.setValue(roomHumidity)
                stationDataViewModel.stationRoomTempLiveData.setValue(roomTemp)
            }
        })
        // Registered only after the data callback is attached, so every message delivered through
        // this callback reaches the view model.
        mqttClient.registerMqttCallback(dravafenMqttCallback)
    }

    /**
     * 取消注册 callback
     */
    fun unRegisterStationDataCallback() {
        mqttClient.unRegisterMqttCallback(dravafenMqttCallback)
    }

    /**
     * 获取基站信息
     */
    fun getStationInfo() {
        // 缓流1秒
        if (ThrottleUtil.throttleFirst(1000L, 1992018269)) {
                val observable = StationModel.getInstance().requestStationInfo()
                // The success branch only logs; the fetched data itself is not used here.
                observable.subscribe(
                    { dataBean ->
                        Log.i(TAG, "收到场景变更消息,修改基站开关按钮状态, 获取基站信息成功, 更新开关UI")
                    },
                     { throwable ->
                      Log.e(TAG, "获取基站信息报错2", throwable)
                    }
                )
        }
    }

    /**
     * 使用MQTT连接的方式 获取基站温湿度
     */
    fun fetchStationData() {
        // active 状态为 0 说明不可用
        if (StationModel.getInstance().station.active == 0) {
            Log.i(TAG, "基站被其他账号绑定了为不可用状态, active == 0, 不拉取数据")
            DravafenGlobalViewModel.stationSettingViewModel(
                StationModel.getInstance().stationId
            ).updateStationStatusWithViewModel(0)
            return
        }
        // 缓流1秒
        if (ThrottleUtil.throttleFirst(1000L, -141408299)) {
                Log.i(TAG, "基站温湿度获取: 执行温湿度获取逻辑")
                // With a live connection, the topic is subscribed again and the latest data
                // requested at once.
                if (mqttClient.isConnected) {
                    Log.i(
                        TAG,
                        "基站温湿度获取: mqtt已连接,直接发送指令获取基站数据"
                    )
                    // 订阅主题
                    MqttUtil.subscribeStation(
                        mqttClient,
                        StationModel.getInstance().stationClientId
                    )
                    // 获取基站数据
                    MqttUtil.getStationLastData(
                        mqttClient,
                        StationModel.getInstance().stationClientId
                    )
                } else {
                    Log.i(
                        TAG,
                        "基站温湿度获取: mqtt未连接,获取基站数据前先建立mqtt连接"
                    )
                    // The requests are sent later by onConnectSuccess, and only if
                    // registerStationDataCallback has been called.
                    connectMqtt()
                }
        } else {
            Log.i(TAG, "基站温湿度获取: 1s内已执行过fetchStationData方法,无需重复执行")
        }
    }
}
