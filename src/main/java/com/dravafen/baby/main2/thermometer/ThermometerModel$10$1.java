/*
 * Observable source that, on each subscription, starts a BLE RSSI read for the entity's device.
 * The read is keyed by its clientId. The callback created here later emits the entity and
 * completes the stream.
 */
package com.dravafen.baby.main2.thermometer;

import com.dravafen.baby.db.entity.ForeheadThermometerEntity;
import com.calverex.smart.home.sdk.ThingHomeSdk;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ThermometerModel$10$1 implements ObservableOnSubscribe<ForeheadThermometerEntity> {
    final ForeheadThermometerEntity entity;
    final ThermometerModel$10 parent;

    ThermometerModel$10$1(ThermometerModel$10 parent, ForeheadThermometerEntity entity) {
        this.parent = parent;
        this.entity = entity;
    }

    public void subscribe(ObservableEmitter<ForeheadThermometerEntity> observableEmitter) throws Exception {
        // Nothing is emitted here. The emitter is handed to the callback, which signals once the
        // BLE manager reports a result.
        ThingHomeSdk.getBleManager().readBleRssi(this.entity.getClientId(), new ThermometerModel$10$1$1(this, observableEmitter));
    }
}
