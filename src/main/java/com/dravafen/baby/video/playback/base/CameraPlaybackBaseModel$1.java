/*
 * Receives the cloud service status for one device and either opens CameraPlaybackActivity or only
 * logs. Each log message is wrapped in a closure holding this callback, the tag, the message and a
 * JoinPoint, and that closure is passed to LogAspect.logAround. Running the closure reaches the
 * matching i_aroundBody method, which calls Log.i. Only status 10010 opens the page; any other
 * status and every error just log.
 */
package com.dravafen.baby.video.playback.base;

import android.content.Context;
import android.util.Log;

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraPlaybackBaseModel$1 implements IThingResultCallback<CloudStatusBean>{
    /**
     * Static parts that describe a call to the static Log.i(String, String) returning int. They
     * are built once in the static block and reused by every Factory.makeJP here.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    /**
     * Values captured from toPlaybackPage at construction, so the page can still be opened when
     * the reply comes back later.
     */
    final String val$devId;
    final String val$extend;
    final Context val$context;

    static {
        Factory factory = new Factory("CameraPlaybackBaseModel.java", CameraPlaybackBaseModel$1.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 75);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 77);
        ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 85);
    }

        CameraPlaybackBaseModel$1(Context context, String extend, String devId) {
            this.val$context = context;
            this.val$extend = extend;
            this.val$devId = devId;
        }

        /**
         * Does the actual Log.i call for CameraPlaybackBaseModel$1$AjcClosure1. i_aroundBody2 and
         * i_aroundBody4 do the same for closures 3 and 5.
         */
        static final int i_aroundBody0(CameraPlaybackBaseModel$1 callback, String tag, String msg, JoinPoint joinPoint) {
            return Log.i(tag, msg);
        }

        static final int i_aroundBody2(CameraPlaybackBaseModel$1 callback, String tag, String msg, JoinPoint joinPoint) {
            return Log.i(tag, msg);
        }

        static final int i_aroundBody4(CameraPlaybackBaseModel$1 callback, String tag, String msg, JoinPoint joinPoint) {
            return Log.i(tag, msg);
        }

        public void onSuccess(CloudStatusBean cloudStatusBean) {
            try {
                // The message string is built twice, once for the closure state and once for the
                // JoinPoint. Conversions.intValue unboxes the Object that logAround returns.
                Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackBaseModel$1$AjcClosure1(new Object[]{this, "CameraPlaybackBaseModel", "onSuccess: 查询开通状态成功 " + cloudStatusBean.getStatus(), Factory.makeJP(ajc$tjp_0, this, null, "CameraPlaybackBaseModel", "onSuccess: 查询开通状态成功 " + cloudStatusBean.getStatus())}).linkClosureAndJoinPoint(4096)));
                // Only status 10010 goes on. For example, status 10011 logs the line above and
                // then returns without opening a page.
                if (cloudStatusBean.getStatus() == 10010) {
                    //开通跳转到云回播页面
                    Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackBaseModel$1$AjcClosure3(new Object[]{this, "CameraPlaybackBaseModel", "查询开通状态成功：已开通：" + cloudStatusBean.getStatus(), Factory.makeJP(ajc$tjp_1, this, null, "CameraPlaybackBaseModel", "查询开通状态成功：已开通：" + cloudStatusBean.getStatus())}).linkClosureAndJoinPoint(4096)));
                    CameraPlaybackActivity.start(val$context, val$extend,val$devId);
                }
            } catch (Throwable throwable) {
                // Rethrows what was caught without wrapping it, so onSuccess needs no throws
                // clause.
                throw sneakyThrow(throwable);
            }
        }

        public void onError(String errorCode, String errorMessage) {
            try {
                // Built once so the closure and the JoinPoint carry the same text. No page is
                // opened on error.
                String errorLog = "查询开通状态失败 -> errorCode：" + errorCode + "，errorMessage：" + errorMessage;
                Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackBaseModel$1$AjcClosure5(new Object[]{this, "CameraPlaybackBaseModel", errorLog, Factory.makeJP(ajc$tjp_2, this, null, "CameraPlaybackBaseModel", errorLog)}).linkClosureAndJoinPoint(4096)));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        //不包装地重新抛出异常
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            // The cast to T is erased, so any Throwable, checked or not, leaves as it is. The
            // RuntimeException return type only lets callers write throw; no value is ever
            // returned.
            throw (T) throwable;
        }
    }
