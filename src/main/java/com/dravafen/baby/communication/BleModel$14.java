/*
 * When subscribed, this takes the null_quilt_alert and quilt_sensitivity ints from the setting,
 * packs them with BleProtocol.getKickingAlarmPack and queues a settings write on the owner's
 * connected peripheral. The result comes later from the BleModel$14$1 callback, which emits one
 * Boolean and completes.
 */
package com.dravafen.baby.communication;

import cn.bingerz.flipble.peripheral.command.Command;

import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.ble.model.CommandFactory;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class BleModel$14 implements ObservableOnSubscribe<Boolean> {
    final BleModel owner;
    final BabyDeviceSettingResponse.DeviceSettingBean settingBean;

    BleModel$14(BleModel model, BabyDeviceSettingResponse.DeviceSettingBean setting) {
        super();
        this.owner = model;
        this.settingBean = setting;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        // The two values go to the packet builder unchanged; this code checks no range.
        int nullQuiltAlert = this.settingBean.getNull_quilt_alert();
        int quiltSensitivity = this.settingBean.getQuilt_sensitivity();
        byte[] kickingAlarmPack = BleProtocol.getKickingAlarmPack(nullQuiltAlert, quiltSensitivity);
        BleModel$14$1 callback = new BleModel$14$1(this, emitter);
        Command command = CommandFactory.createSettingWriteCommand(this.owner.connectedPeripheral, kickingAlarmPack, callback);
        // Subscribing twice sends the packet twice, because each subscription queues a new
        // command.
        this.owner.writeCommand(command);
    }
}
