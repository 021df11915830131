/*
 * Receives the result of the station device settings request and unblocks real-time handling. On
 * success it logs the setting as JSON, stores it in the device setting view model, initializes the
 * view with it, clears isSettingFetching and connects MQTT. On failure it logs, clears the flag
 * and connects anyway, so the connection is made whether or not the query succeeds. The flag must
 * be cleared before connectMqtt, because BabyStationRealTimeObserver drops every reading while
 * isSettingFetching is true.
 */
package com.dravafen.baby.main2.baby.station;

import android.util.Log;

import com.google.gson.Gson;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * @description: 婴儿基站配置信息Observer
 */
class BabyStationSettingObserver extends BaseObserver<BabyDeviceSettingResponse> {
    private static JoinPoint.StaticPart settingLoadedLogPart;
    private static JoinPoint.StaticPart settingFailedLogPart;
    final BabyStationFunction station;

    static {
        initJoinPoints();
    }

    // Log.i调用点，由LogAspect环绕输出日志
    private static void initJoinPoints() {
        Factory factory = new Factory("BabyStationFunction.java", BabyStationSettingObserver.class);
        settingLoadedLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 375);
        settingFailedLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 384);
    }

    BabyStationSettingObserver(BabyStationFunction station) {
        this.station = station;
    }

    /**
     * The setting is stored before connectMqtt, so readings that arrive after connecting can
     * already be checked against on_alert and the temperature limits.
     */
    @Override
    public void onSuccess(BabyDeviceSettingResponse response) {
        try {
            BabyDeviceSettingResponse.DeviceSettingBean setting = response.getData();
            String message = "onBabyValue: 通过设置接口获取设备配置信息 " + new Gson().toJson(setting);
            JoinPoint joinPoint = Factory.makeJP(settingLoadedLogPart, this, null, "BabyStationFunction", message);
            Object[] args = {this, "BabyStationFunction", message, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationSettingObserverClosure1(args)
                    .linkClosureAndJoinPoint(4096)));
            station.deviceSettingViewModel.updateSetting(setting);
            station.iview.onInitViewWithSetting(setting);
            station.isSettingFetching = false;
            station.connectMqtt();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final int logInfo0(BabyStationSettingObserver observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logInfo2(BabyStationSettingObserver observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * If no setting was stored earlier, the realtime observer skips the alert-closed check and the
     * temperature display, but it still shows the other values.
     */
    @Override
    public void onFail(ApiException e) {
        try {
            JoinPoint joinPoint = Factory.makeJP(settingFailedLogPart, this, null, "BabyStationFunction",
                    "查询基站设置出错，则不管开关状态，直接建立连接");
            Object[] args = {this, "BabyStationFunction", "查询基站设置出错，则不管开关状态，直接建立连接", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationSettingObserverClosure3(args)
                    .linkClosureAndJoinPoint(4096)));
            station.isSettingFetching = false;
            station.connectMqtt();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Clears the flag after the base handling as well, so the fetching guard is lifted once the
     * request completes.
     */
    @Override
    public void onRequestComplete() {
        super.onRequestComplete();
        station.isSettingFetching = false;
    }

    /**
     * This is the same unchecked rethrow as in the realtime observer.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
