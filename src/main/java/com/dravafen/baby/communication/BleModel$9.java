package com.dravafen.baby.communication;

import com.dravafen.baby.ble.model.CommandFactory;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class BleModel$9 implements ObservableOnSubscribe<Boolean> {
    final /* synthetic */ BleModel this$0;
    final /* synthetic */ String val$endTime;
    final /* synthetic */ int val$status;
    final /* synthetic */ String val$startTime;
    final /* synthetic */ String val$weeks;

    /**
     * Arguments arrive in the order status, start time, end time, weeks, and are stored under
     * those names.
     */
    BleModel$9(BleModel bleModel, int i, String str, String str2, String str3) {
        this.this$0 = bleModel;
        this.val$status = i;
        this.val$startTime = str;
        this.val$endTime = str2;
        this.val$weeks = str3;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
        // Each subscription writes a new schedule packet to the peripheral connected at subscribe
        // time, passing status, start, end and weeks in that order.
        this.this$0.writeCommand(CommandFactory.createSettingWriteCommand(this.this$0.connectedPeripheral, BleProtocol.getScheduleSetPack(this.val$status, this.val$startTime, this.val$endTime, this.val$weeks), new BleModel$9$1(this, observableEmitter)));
    }
}
