/*
 * Starts removal of the device named by an entity's clientId when an observer subscribes. It hands
 * the emitter to a ThermometerModel$8$1$1 callback, which emits and completes later.
 */
package com.dravafen.baby.main2.thermometer;

import com.dravafen.baby.db.entity.ForeheadThermometerEntity;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingDevice;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ThermometerModel$8$1 implements ObservableOnSubscribe<ForeheadThermometerEntity> {
    final ThermometerModel$8 parent;
    final ForeheadThermometerEntity entity;

    ThermometerModel$8$1(ThermometerModel$8 parent, ForeheadThermometerEntity entity) {
        this.parent = parent;
        this.entity = entity;
    }

    @Override
    public void subscribe(ObservableEmitter<ForeheadThermometerEntity> observableEmitter) throws Exception {
        IThingDevice newDeviceInstance = ThingHomeSdk.newDeviceInstance(this.entity.getClientId());
        // The device listener is unregistered before removal is requested. subscribe returns right
        // away, and the emission arrives only when the callback is invoked.
        newDeviceInstance.unRegisterDevListener();
        newDeviceInstance.removeDevice(new ThermometerModel$8$1$1(this, newDeviceInstance, observableEmitter));
    }
}
