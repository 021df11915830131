/*
 * Result callback for a request to change the thermometer's temperature unit. Stored rows are
 * changed only on success: every entity in list gets the new unit and the list is saved in one
 * update. On error it only logs the code and message through LogAspect, and the rows keep their
 * old unit.
 */
package com.dravafen.baby.main2.thermometer;

import com.dravafen.baby.db.entity.ForeheadThermometerEntity;
import com.dravafen.repository.db.manager.DBManagerFactory;
import com.calverex.smart.sdk.api.IResultCallback;
import com.quaderix.aop.LogAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ThermometerModel$15 implements IResultCallback {
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        preClinit();
    }

    /**
     * Raw List of ForeheadThermometerEntity rows captured by the caller. onSuccess casts it and
     * updates those same objects in place.
     */
    final List list;
    final String unit;
    final ThermometerModel thermometerModel;

    ThermometerModel$15(ThermometerModel thermometerModel, List list, String unit) {
        this.thermometerModel = thermometerModel;
        this.list = list;
        this.unit = unit;
    }

    private static void preClinit() {
        Factory factory = new Factory("ThermometerModel.java", ThermometerModel$15.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 781);
    }

    public void onError(String code, String error) {
        try {
            // The message joins the code and error text with a colon, for example "...:
            // 5:timeout".
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, "ThermometerModel", "onError: 设置额温枪温度单位报错 " + code + ":" + error);
            Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerModel$15$AjcClosure1(new Object[]{this, "ThermometerModel", "onError: 设置额温枪温度单位报错 " + code + ":" + error, point}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void onSuccess() {
        // The cast assumes every element is a ForeheadThermometerEntity. Any other element would
        // throw ClassCastException here.
        for (ForeheadThermometerEntity entity : (List<ForeheadThermometerEntity>) this.list) {
            entity.setTemperatureUnit(this.unit);
        }
        // One update call saves the whole list after all units are set.
        DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).update(this.list);
    }

    // Rethrows a throwable from the log advice without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
