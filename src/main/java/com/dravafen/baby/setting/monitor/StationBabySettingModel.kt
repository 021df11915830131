/*
 * Reports baby-setting results for a device reached over MQTT. On creation it hooks itself into a
 * callback built with the device's client_id and registers that callback with the shared client.
 * Update success or failure is forwarded to the delegate until onCleared unregisters the callback.
 */
package com.dravafen.baby.setting.monitor

import androidx.lifecycle.ViewModel
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.call.IBabyDeviceSettingCallback
import com.dravafen.baby.mqtt.DravafenMqttCallback
import com.dravafen.baby.mqtt.DravafenMqttClient

class StationBabySettingModel(device: DeviceBean, var delegate: BabySettingModel) : ViewModel(), BabySettingModel, IBabyDeviceSettingCallback {

    val mqttClient: DravafenMqttClient = DravafenMqttClient.getInstance()
    private val mqttCallback = DravafenMqttCallback(device.client_id)

    init {
        // The receiver is attached before registration, so no update arrives without a target.
        mqttCallback.setBabySettingCallback(this)
        mqttClient.registerMqttCallback(mqttCallback)
    }

    override fun onSettingSuccess() {
        delegate.onSettingSuccess()
    }

    override fun onSettingFail() {
        delegate.onSettingFail()
    }

    override fun onBabyUpdateSuccess(clientId: String) {
        onSettingSuccess()
    }

    override fun onBabyUpdateFailed() {
        onSettingFail()
    }

    override fun onCleared() {
        super.onCleared()
        mqttClient.unRegisterMqttCallback(mqttCallback)
    }
}
