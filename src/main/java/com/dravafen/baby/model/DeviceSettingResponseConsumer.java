/*
 * Handles a device-setting response: logs its data as JSON under the tag DeviceModel, then passes
 * that data to the setting view model for the reported device. The Log.i call goes through
 * LogAspect rather than straight to Log: accept builds a join point from the static part set in
 * the class initializer and packs it with tag and message into a LogClosure. logAround then
 * decides how logInfo runs. Anything thrown leaves accept as is.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.google.gson.Gson;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DeviceSettingResponseConsumer implements Consumer<BabyDeviceSettingResponse> {
    final DeviceModel outer;

    DeviceSettingResponseConsumer(DeviceModel outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void accept(BabyDeviceSettingResponse babyDeviceSettingResponse) throws Exception {
        try {
            // Gson serializes only getData(), the same object that is later handed to
            // updateSetting.
            String message = "accept: 获取设备的配置信息 " + (new Gson().toJson(babyDeviceSettingResponse.getData()));
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "DeviceModel", message);
            // Log.i is routed through LogAspect
            Conversions.intValue(LogAspect.aspectOf().logAround(new DeviceSettingResponseConsumer$LogClosure(new Object[]{this, "DeviceModel", message, joinPoint}).linkClosureAndJoinPoint(4096)));
            // String.valueOf makes the device id text, so the view model is looked up by its
            // string form.
            DravafenGlobalViewModel.Companion.deviceSettingViewModel(String.valueOf(babyDeviceSettingResponse.getData().getDevice_id())).updateSetting(babyDeviceSettingResponse.getData());
        } catch (Throwable thrown) {
            // Checked and unchecked throwables alike reach the caller of accept as the original
            // object, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static description of the Log.i call site; the static initializer sets it before any accept
     * can build a join point from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    static {
        ajc$preClinit();
    }

    /**
     * The closure's target, which does the real Log.i and returns its int; the instance and join
     * point arguments are not read.
     */
    static final int logInfo(DeviceSettingResponseConsumer ajc$this, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DeviceModel.java", DeviceSettingResponseConsumer.class);
        // Records a method-call to android.util.Log.i(String tag, String msg) returning int,
        // against source name DeviceModel.java.
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 711);
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
