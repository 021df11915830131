/*
 * Handles a successful all-devices response. It logs the whole response as JSON under the tag
 * "DeviceModel", then caches the device list, serialized with Gson, in shared preferences. The log
 * call goes through LogAspect.logAround as a DeviceListConsumerClosure1, with a join point built
 * from the static part prepared when the class loads.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.google.gson.Gson;
import com.dravafen.baby.bean.AllDeviceResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.utils.sp.SPUtils;
import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DeviceListConsumer implements Consumer<AllDeviceResponse> {

    private static JoinPoint.StaticPart logInfoPart;

    final DeviceModel deviceModel;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DeviceModel.java", DeviceListConsumer.class);
        logInfoPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 167);
    }

    DeviceListConsumer(DeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    static final int logInfo(DeviceListConsumer consumer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void accept(AllDeviceResponse responseBean) throws Exception {
        try {
            // Log.i is routed through LogAspect
            String msg = "onResponse: 获取所有设备列表成功 " + new Gson().toJson(responseBean);
            JoinPoint joinPoint = Factory.makeJP(logInfoPart, this, null, "DeviceModel", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new DeviceListConsumerClosure1(new Object[]{this, "DeviceModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            List<DeviceBean> data = responseBean.getAllDevices();
            // Runs after the log call, so a failure while logging leaves the cached list
            // unchanged. A null list is stored as the JSON text "null".
            SPUtils.putString("ALL_DEVICE_BB_AND_TUYA", new Gson().toJson(data));
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves accept unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
