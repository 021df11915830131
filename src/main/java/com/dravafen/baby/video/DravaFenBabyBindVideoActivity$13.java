/*
 * Looks up the server record whose client id equals a given devId, then continues the bind with
 * it. onSuccess logs, scans the returned devices and, on the first match, stores it in the
 * activity and calls postBindVideoAndChild. Otherwise it clears isBindSucc and reports a bind
 * error. onFail logs and reports a bind error without touching isBindSucc. Both log calls pass
 * through LogAspect.logAround with a closure that calls logIBody or logEBody.
 */
package com.dravafen.baby.video;

import android.util.Log;

import com.dravafen.baby.bean.AllDeviceResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DravaFenBabyBindVideoActivity$13 extends UISafeBaseObserver<AllDeviceResponse, DravaFenBabyBindVideoActivity> {
    private static JoinPoint.StaticPart logIJoinPoint;
    private static JoinPoint.StaticPart logEJoinPoint;
    final DravaFenBabyBindVideoActivity activity;
    /**
     * The devId to look for. A null value would throw a NullPointerException once the list has
     * entries, because equals is called on it.
     */
    final String devId;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DravaFenBabyBindVideoActivity.java", DravaFenBabyBindVideoActivity$13.class);
        logIJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 866);
        logEJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 881);
    }

    /**
     * The second activity argument becomes the observer's lifecycle owner. The first is the one
     * whose fields and methods the callbacks use.
     */
    DravaFenBabyBindVideoActivity$13(DravaFenBabyBindVideoActivity dravaFenBabyBindVideoActivity, DravaFenBabyBindVideoActivity dravaFenBabyBindVideoActivity2, String devId) {
        super(dravaFenBabyBindVideoActivity2);
        this.activity = dravaFenBabyBindVideoActivity;
        this.devId = devId;
    }

    static final int logIBody(DravaFenBabyBindVideoActivity$13 observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess(AllDeviceResponse allDeviceResponse) {
        try {
            String tag = this.activity.TAG;
            // Log.i routed through LogAspect
            JoinPoint joinPoint = Factory.makeJP(logIJoinPoint, this, null, tag, "onResponse: 根据设备devID 获取 id成功 ");
            Object[] closureState = {this, tag, "onResponse: 根据设备devID 获取 id成功 ", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new DravaFenBabyBindVideoActivity$13$AjcClosure1(closureState).linkClosureAndJoinPoint(4096)));
            List<DeviceBean> list = allDeviceResponse.getAllDevices();
            // With a null or empty list, or no matching client_id, onBindError is called and a
            // retry can bind again.
            if (list != null && list.size() > 0) {
                for (DeviceBean deviceBean : list) {
                    // The comparison uses String.equals, so a null client id on a record just
                    // fails to match.
                    if (!this.devId.equals(deviceBean.getClient_id())) continue;
                    // currentBindDevice is set before postBindVideoAndChild is called. The return
                    // stops at the first matching record.
                    this.activity.currentBindDevice = deviceBean;
                    this.activity.postBindVideoAndChild();
                    return;
                }
            }
            this.activity.isBindSucc = false;
            this.activity.onBindError(0);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reached only through DravaFenBabyBindVideoActivity$13$AjcClosure3.run.
     */
    static final int logEBody(DravaFenBabyBindVideoActivity$13 observer, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public void onFail(ApiException apiException) {
        try {
            String tag = this.activity.TAG;
            // Log.e routed through LogAspect
            JoinPoint joinPoint = Factory.makeJP(logEJoinPoint, this, null, new Object[]{tag, "onError: 根据设备devID 获取 id报错", apiException});
            Object[] closureState = {this, tag, "onError: 根据设备devID 获取 id报错", apiException, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new DravaFenBabyBindVideoActivity$13$AjcClosure3(closureState).linkClosureAndJoinPoint(4096)));
            // Unlike the no-match path in onSuccess, isBindSucc is left unchanged here before
            // onBindError(0).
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
