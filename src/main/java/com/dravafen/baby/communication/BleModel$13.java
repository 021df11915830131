/*
 * When subscribed, this builds a settings packet with BleProtocol.getTemAlarmPack from the
 * captured device and setting, then queues it on the owner's connected peripheral. The emitter
 * goes into a BleModel$13$1 write callback, so the Observable's value comes from that callback,
 * not from subscribe.
 */
package com.dravafen.baby.communication;

import cn.bingerz.flipble.peripheral.command.Command;

import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.ble.model.CommandFactory;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class BleModel$13 implements ObservableOnSubscribe<Boolean> {
    /**
     * Supplies both connectedPeripheral, the write target, and writeCommand, which queues the
     * command.
     */
    final BleModel owner;
    final DeviceBean deviceBean;
    final BabyDeviceSettingResponse.DeviceSettingBean settingBean;

    BleModel$13(BleModel model, DeviceBean bean, BabyDeviceSettingResponse.DeviceSettingBean setting) {
        super();
        this.owner = model;
        this.deviceBean = bean;
        this.settingBean = setting;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        byte[] temAlarmPack = BleProtocol.getTemAlarmPack(this.deviceBean, this.settingBean);
        BleModel$13$1 callback = new BleModel$13$1(this, emitter);
        Command command = CommandFactory.createSettingWriteCommand(this.owner.connectedPeripheral, temAlarmPack, callback);
        // Nothing is emitted here; subscribe returns once the command has been passed to
        // writeCommand.
        this.owner.writeCommand(command);
    }
}
