/*
 * Starts a one-entry log query for a single device when the Observable is subscribed. The request
 * map carries the device id from the constructor, data-point ids "4,5", offset 0 and limit 1.
 */
package com.dravafen.baby.main2.thermometer;

import com.calverex.smart.home.sdk.ThingHomeSdk;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class ThermometerModel$19 implements ObservableOnSubscribe<ThermometerLogBean> {
    final String clientId;
    final ThermometerModel thermometerModel;

    ThermometerModel$19(ThermometerModel thermometerModel, String clientId) {
        this.thermometerModel = thermometerModel;
        this.clientId = clientId;
    }

    public void subscribe(ObservableEmitter<ThermometerLogBean> emitter) throws Exception {
        Map params = new HashMap();
        params.put("devId", this.clientId);
        params.put("dpIds", "4,5");
        params.put("offset", Integer.valueOf(0));
        params.put("limit", Integer.valueOf(1));
        // subscribe returns at once; ThermometerModel$19$1 later emits the result through the
        // emitter passed here.
        ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.m.smart.operate.all.log", "1.0", params, String.class, new ThermometerModel$19$1(this, emitter));
    }
}
