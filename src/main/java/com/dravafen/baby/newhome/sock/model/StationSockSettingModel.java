/*
 * ViewModel that listens for a device's setting results over MQTT and passes them to the
 * ISettingResult given at construction. It registers a callback for the device's client id on the
 * shared client when created. It unregisters that callback in onCleared.
 */
package com.dravafen.baby.newhome.sock.model;

import androidx.lifecycle.ViewModel;

import com.dravafen.baby.call.IBabyDeviceSettingCallback;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.mqtt.DravafenMqttCallback;
import com.dravafen.baby.mqtt.DravafenMqttClient;
import com.dravafen.baby.newhome.ISettingResult;
import com.dravafen.baby.newhome.sock.ISockSetting;

/**
 * Desc : 基站体征设置
 */
public class StationSockSettingModel extends ViewModel implements ISettingResult, ISockSetting,
        IBabyDeviceSettingCallback {

    private ISettingResult proxy;
    private final DravafenMqttClient mqttClient;
    private DeviceBasicInfoEntity sockInfoEntity;
    private final DravafenMqttCallback mqttCallback;

    public StationSockSettingModel(ISettingResult result, DeviceBasicInfoEntity infoEntity) {
        mqttClient = DravafenMqttClient.getInstance();
        proxy = result;
        sockInfoEntity = infoEntity;
        mqttCallback = new DravafenMqttCallback(infoEntity.getClientId());
        mqttCallback.setBabySettingCallback(this);
        // Registration happens in the constructor, so onCleared must unregister it; otherwise the
        // shared client keeps calling back into this model.
        mqttClient.registerMqttCallback(mqttCallback);
    }

    /**
     * ISettingResult 中的方法，转发给 proxy
     */
    @Override
    public void onSettingSuccess() {
        proxy.onSettingSuccess();
    }

    @Override
    public void onSettingFail() {
        proxy.onSettingFail();
    }

    /**
     * IBabyDeviceSettingCallback 中的方法
     */
    @Override
    public void onBabyUpdateSuccess(String data) {
        // The payload is ignored; a device update counts only as success and is forwarded to the
        // proxy through onSettingSuccess.
        onSettingSuccess();
    }

    @Override
    public void onBabyUpdateFailed() {
        onSettingFail();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mqttClient.unRegisterMqttCallback(mqttCallback);
    }

    @Override
    public void resetCallback() {
        // Points the callback's setting listener back at this model, restoring delivery if another
        // listener had been set in its place.
        mqttCallback.setBabySettingCallback(this);
    }
}
