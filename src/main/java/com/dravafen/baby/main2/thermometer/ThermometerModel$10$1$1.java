/*
 * BLE RSSI callback that finishes one entity observable. It logs the reading through LogAspect. On
 * success it saves the rssi as the entity's bleSignal and updates that row. Whether or not the
 * read succeeded, it then emits the entity and completes, so each subscriber receives exactly one
 * item once the callback fires.
 */
package com.dravafen.baby.main2.thermometer;

import com.dravafen.baby.db.entity.ForeheadThermometerEntity;
import com.dravafen.repository.db.manager.DBManagerFactory;
import com.calverex.smart.android.ble.api.BleRssiListener;
import com.quaderix.aop.LogAspect;

import io.reactivex.ObservableEmitter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ThermometerModel$10$1$1 implements BleRssiListener {
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        preClinit();
    }

    /**
     * The emitter of the subscription that started the RSSI read. It must get onNext before
     * onComplete, or the item is lost.
     */
    final ObservableEmitter emitter;
    final ThermometerModel$10$1 parent;

    ThermometerModel$10$1$1(ThermometerModel$10$1 parent, ObservableEmitter emitter) {
        this.parent = parent;
        this.emitter = emitter;
    }

    private static void preClinit() {
        Factory factory = new Factory("ThermometerModel.java", ThermometerModel$10$1$1.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 544);
    }

    public void onResult(boolean result, int rssi) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, "ThermometerModel", "onResult: 获取蓝牙信号 " + rssi);
            Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerModel$10$1$1$AjcClosure1(new Object[]{this, "ThermometerModel", "onResult: 获取蓝牙信号 " + rssi, point}).linkClosureAndJoinPoint(4096)));
            if (result) {
                // rssi is stored only when result is true, so a failed read keeps the last saved
                // signal value.
                this.parent.entity.setBleSignal(rssi);
                DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).update(this.parent.entity);
            }
            // This runs on both success and failure, so downstream never waits on a failed read.
            // It only sees an unchanged bleSignal.
            this.emitter.onNext(this.parent.entity);
            this.emitter.onComplete();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a throwable from the log advice without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
