/*
 * RxJava flatMap-style function that turns each thermometer entity into a one-item observable.
 * That observable completes only after the entity's Bluetooth signal strength has been read and,
 * on success, saved.
 */
package com.dravafen.baby.main2.thermometer;

import com.dravafen.baby.db.entity.ForeheadThermometerEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class ThermometerModel$10 implements Function<ForeheadThermometerEntity, ObservableSource<ForeheadThermometerEntity>> {
    final ThermometerModel thermometerModel;

    ThermometerModel$10(ThermometerModel thermometerModel) {
        this.thermometerModel = thermometerModel;
    }

    public ObservableSource<ForeheadThermometerEntity> apply(ForeheadThermometerEntity foreheadThermometerEntity) throws Exception {
        // Observable.create defers the RSSI read until subscription, so each subscriber triggers
        // its own read.
        return Observable.create(new ThermometerModel$10$1(this, foreheadThermometerEntity));
    }
}
