/*
 * Receives the server reply to a camera bind request for one device. On success it logs the
 * response, refreshes the activity's device info and then fetches the device list for that
 * device's devId. On failure it logs the error, shows the display message, clears isBindSucc and
 * reports a bind error. Each log call builds a join point and a closure and hands them to
 * LogAspect.logAround, which runs logIBody or logEBody through the closure.
 */
package com.dravafen.baby.video;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.api.response.BindDeviceResponse;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.net.exception.ApiException;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DravaFenBabyBindVideoActivity$11 extends UISafeBaseObserver<BindDeviceResponse, LifecycleOwner> {
    private static JoinPoint.StaticPart logIJoinPoint;
    private static JoinPoint.StaticPart logEJoinPoint;
    final DravaFenBabyBindVideoActivity activity;
    /**
     * The device being bound. Only its devId is read, and only after a successful reply.
     */
    final DeviceBean deviceBean;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DravaFenBabyBindVideoActivity.java", DravaFenBabyBindVideoActivity$11.class);
        logIJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 813);
        logEJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 820);
    }

    /**
     * The lifecycle owner goes to the observer base class. The activity and device are kept for
     * the callbacks.
     */
    DravaFenBabyBindVideoActivity$11(DravaFenBabyBindVideoActivity dravaFenBabyBindVideoActivity, LifecycleOwner lifecycleOwner, DeviceBean deviceBean) {
        super(lifecycleOwner);
        this.activity = dravaFenBabyBindVideoActivity;
        this.deviceBean = deviceBean;
    }

    static final int logIBody(DravaFenBabyBindVideoActivity$11 observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess(BindDeviceResponse bindDeviceResponse) {
        try {
            String tag = this.activity.TAG;
            // The response is joined into the message through its toString, or the text "null"
            // when it is null.
            String msg = "onResponse: 绑定tuya摄像头成功 " + bindDeviceResponse;
            // Log.i routed through LogAspect
            JoinPoint joinPoint = Factory.makeJP(logIJoinPoint, this, null, tag, msg);
            Object[] closureState = {this, tag, msg, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new DravaFenBabyBindVideoActivity$11$AjcClosure1(closureState).linkClosureAndJoinPoint(4096)));
            // The device info is refreshed before getDeviceList starts the lookup that continues
            // the bind.
            this.activity.initTuyaDeviceInfoAfterBindToTuya();
            this.activity.getDeviceList(this.deviceBean.devId);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reached only through DravaFenBabyBindVideoActivity$11$AjcClosure3.run.
     */
    static final int logEBody(DravaFenBabyBindVideoActivity$11 observer, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public void onFail(ApiException apiException) {
        try {
            String tag = this.activity.TAG;
            // Log.e routed through LogAspect
            JoinPoint joinPoint = Factory.makeJP(logEJoinPoint, this, null, new Object[]{tag, "onError: 绑定tuya摄像头设备报错", apiException});
            Object[] closureState = {this, tag, "onError: 绑定tuya摄像头设备报错", apiException, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new DravaFenBabyBindVideoActivity$11$AjcClosure3(closureState).linkClosureAndJoinPoint(4096)));
            // The error is shown first, then isBindSucc is set to false, and only then is
            // onBindError called with 0.
            this.activity.showErrorMsg(apiException.getDisplayMessage());
            this.activity.isBindSucc = false;
            this.activity.onBindError(0);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
