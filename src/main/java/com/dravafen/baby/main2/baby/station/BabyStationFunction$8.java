/*
 * Receives base station data callbacks and logs each one through LogAspect.
 * onBaseStationTempHumidity only logs its values. onBaseStationRssi also stores the reading in the
 * StationModel singleton and passes it to the view when the alert is open or the IS_NEW_HOME
 * preference is true. Each log call builds a JoinPoint from a static part prepared when the class
 * loads, then hands a closure over the saved arguments to LogAspect's around advice.
 */
package com.dravafen.baby.main2.baby.station;

import android.util.Log;

import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.mqtt.IStationDataCallback;
import com.dravafen.baby.utils.sp.SPUtils;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BabyStationFunction$8 implements IStationDataCallback {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final BabyStationFunction babyStationFunction;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BabyStationFunction.java", BabyStationFunction$8.class);
        // ajc$tjp_0 serves the RSSI message and ajc$tjp_1 the temperature and humidity message,
        // the reverse of the order in which the handlers appear below.
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 488);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 498);
    }

    BabyStationFunction$8(BabyStationFunction babyStationFunction) {
        this.babyStationFunction = babyStationFunction;
    }

    /**
     * Runs Log.i for the RSSI message, reached through $8$AjcClosure1.
     */
    static final int i_aroundBody0(BabyStationFunction$8 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Runs Log.i for the temperature and humidity message, reached through $8$AjcClosure3.
     */
    static final int i_aroundBody2(BabyStationFunction$8 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onBaseStationTempHumidity(String temp, String humidity) {
        try {
            // Log.i routed through LogAspect
            String message = "onReceiveData: 处理基站温湿度消息 温度：" + temp + " 湿度：" + humidity;
            // ajc$tjp_1 is paired with closure 3 here, matching i_aroundBody2.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "BabyStationFunction", message);
            Object[] closureState = {this, "BabyStationFunction", message, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationFunction$8$AjcClosure3(closureState)
                    .linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onBaseStationRssi(int rssi) {
        try {
            // Log.i routed through LogAspect
            String message = "onReceiveData: 处理基站信号消息" + rssi;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "BabyStationFunction", message);
            Object[] closureState = {this, "BabyStationFunction", message, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationFunction$8$AjcClosure1(closureState)
                    .linkClosureAndJoinPoint(4096)));
            // The reading is stored before the visibility check, so StationModel keeps the latest
            // value even when the view is not told.
            StationModel.getInstance().stationRssi = rssi;
            // When no value is stored, the default is true. Example: with nothing stored and the
            // alert closed, rssi still reaches the view; only an explicit false together with a
            // closed alert keeps it back.
            boolean isNewHome = SPUtils.getBoolean("IS_NEW_HOME", true);
            if (babyStationFunction.isAlertOpen() || isNewHome) {
                babyStationFunction.iview.onStationSignChange(rssi);
            }
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the aspect or the handler, unchanged and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
