/*
 * Maps each ForeheadThermometerEntity to a new Observable whose subscription starts removal of
 * that entity's device. Nothing runs until the returned source is subscribed.
 */
package com.dravafen.baby.main2.thermometer;

import com.dravafen.baby.db.entity.ForeheadThermometerEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class ThermometerModel$8 implements Function<ForeheadThermometerEntity, ObservableSource<ForeheadThermometerEntity>> {
    final ThermometerModel thermometerModel;

    ThermometerModel$8(ThermometerModel thermometerModel) {
        this.thermometerModel = thermometerModel;
    }

    @Override
    public ObservableSource<ForeheadThermometerEntity> apply(ForeheadThermometerEntity foreheadThermometerEntity) throws Exception {
        return Observable.create(new ThermometerModel$8$1(this, foreheadThermometerEntity));
    }
}
