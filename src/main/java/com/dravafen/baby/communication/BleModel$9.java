/*
 * Observable source for setting a schedule on the connected peripheral. Each subscription packs
 * status, startTime, endTime and weeks with BleProtocol.getScheduleSetPack, wraps the packet in a
 * setting write command and hands it to BleModel.writeCommand. A BleModel$9$1 bound to that
 * subscriber's emitter reports the write result as one Boolean.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.ble.model.CommandFactory;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class BleModel$9 implements ObservableOnSubscribe<Boolean> {
    final BleModel bleModel;
    final String endTime;
    final int status;
    final String startTime;
    final String weeks;

    BleModel$9(BleModel bleModel, int status, String startTime, String endTime, String weeks) {
        this.bleModel = bleModel;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
        this.weeks = weeks;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
        // The four captured values go to getScheduleSetPack unchanged, and a fresh callback per
        // subscriber means each subscription sends its own packet.
        this.bleModel.writeCommand(CommandFactory.createSettingWriteCommand(this.bleModel.connectedPeripheral, BleProtocol.getScheduleSetPack(this.status, this.startTime, this.endTime, this.weeks), new BleModel$9$1(this, observableEmitter)));
    }
}
