/*
 * Observable source that, on each subscription, builds a setting write command for the connected
 * peripheral carrying BleProtocol.switchSockCheck(val$open) and passes it to
 * BleModel.writeCommand. A new BleModel$7$1 is bound to that subscriber's emitter and turns the
 * write result into one Boolean.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.ble.model.CommandFactory;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class BleModel$7 implements ObservableOnSubscribe<Boolean> {
    final /* synthetic */ BleModel this$0;
    final /* synthetic */ boolean val$open;

    BleModel$7(BleModel bleModel, boolean z) {
        this.this$0 = bleModel;
        this.val$open = z;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
        this.this$0.writeCommand(CommandFactory.createSettingWriteCommand(this.this$0.connectedPeripheral, BleProtocol.switchSockCheck(this.val$open), new BleModel$7$1(this, observableEmitter)));
    }
}
