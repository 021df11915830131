/*
 * Receives the cloud service status for a device outside the cloud-enabled case and picks a
 * playback page. Status 10010 opens CameraPlaybackActivity. Any other status, and any error from
 * the query, fall back to CameraPlaybackBaseModel.toOldPlaybackActivity with the captured SD card
 * flags. Each log line is wrapped in an AroundClosure holding this, tag, message and a JoinPoint,
 * and is passed to LogAspect.logAround. Running the closure ends in the matching i_aroundBody
 * method, which calls Log.i.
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

class CameraPlaybackBaseModel$2 implements IThingResultCallback<CloudStatusBean>{
    /**
     * Four static parts, one for each log call below. Each describes the static Log.i(String,
     * String) returning int, is built once in the static block and is reused for every reply.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    /**
     * Captured from toPlaybackPage together with the device values, because the fallback path
     * needs both flags after the asynchronous reply.
     */
    final boolean val$getInWhenNoSdCard;
    final boolean val$hasSdCard;
    final String val$devId;
    final String val$extend;
    final Context val$context;

    static {
        Factory factory = new Factory("CameraPlaybackBaseModel.java", CameraPlaybackBaseModel$2.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 95);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 97);
        ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 101);
        ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 108);
    }

        /**
         * Takes context, extend and devId first and the two flags after them. The order must match
         * the call in toPlaybackPage, because both flags and two of the Strings share a type, so
         * the compiler cannot catch a swap.
         */
        CameraPlaybackBaseModel$2(Context context, String extend, String devId, boolean hasSdCard, boolean getInWhenNoSdCard) {
            this.val$context = context;
            this.val$extend = extend;
            this.val$devId = devId;
            this.val$hasSdCard = hasSdCard;
            this.val$getInWhenNoSdCard = getInWhenNoSdCard;
        }

        /**
         * Performs the Log.i call for CameraPlaybackBaseModel$2$AjcClosure1. The three methods
         * that follow do the same for closures 3, 5 and 7.
         */
        static final int i_aroundBody0(CameraPlaybackBaseModel$2 callback, String tag, String msg, JoinPoint joinPoint) {
            return Log.i(tag, msg);
        }

        static final int i_aroundBody2(CameraPlaybackBaseModel$2 callback, String tag, String msg, JoinPoint joinPoint) {
            return Log.i(tag, msg);
        }

        static final int i_aroundBody4(CameraPlaybackBaseModel$2 callback, String tag, String msg, JoinPoint joinPoint) {
            return Log.i(tag, msg);
        }

        static final int i_aroundBody6(CameraPlaybackBaseModel$2 callback, String tag, String msg, JoinPoint joinPoint) {
            return Log.i(tag, msg);
        }

        public void onSuccess(CloudStatusBean cloudStatusBean) {
            try {
                // First log of every successful reply, made before the status is examined.
                // getStatus is called twice while the message is built.
                Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackBaseModel$2$AjcClosure1(new Object[]{this, "CameraPlaybackBaseModel", "onSuccess: 不可用的情况下先查询是否开通了云存储 查询开通状态成功 " + cloudStatusBean.getStatus(), Factory.makeJP(ajc$tjp_0, this, null, "CameraPlaybackBaseModel", "onSuccess: 不可用的情况下先查询是否开通了云存储 查询开通状态成功 " + cloudStatusBean.getStatus())}).linkClosureAndJoinPoint(4096)));
                // Only status 10010 leads to the cloud page; every other value goes to the else
                // branch.
                if (cloudStatusBean.getStatus() == 10010) {
                    //开通跳转到云回播页面
                    Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackBaseModel$2$AjcClosure3(new Object[]{this, "CameraPlaybackBaseModel", "查询开通状态成功：已开通：" + cloudStatusBean.getStatus(), Factory.makeJP(ajc$tjp_1, this, null, "CameraPlaybackBaseModel", "查询开通状态成功：已开通：" + cloudStatusBean.getStatus())}).linkClosureAndJoinPoint(4096)));
                    CameraPlaybackActivity.start(val$context, val$extend,val$devId);

                } else {
                    //未开通的话走原来的本地回播逻辑
                    Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackBaseModel$2$AjcClosure5(new Object[]{this, "CameraPlaybackBaseModel", "查询开通状态成功：未开通：" + cloudStatusBean.getStatus(), Factory.makeJP(ajc$tjp_2, this, null, "CameraPlaybackBaseModel", "查询开通状态成功：未开通：" + cloudStatusBean.getStatus())}).linkClosureAndJoinPoint(4096)));
                    // The local fallback opens LocalPlaybackActivity only when hasSdCard or
                    // getInWhenNoSdCard is true. For example, false and false opens nothing.
                    CameraPlaybackBaseModel.toOldPlaybackActivity(val$context,val$devId,val$extend,val$hasSdCard,val$getInWhenNoSdCard);
                }
            } catch (Throwable throwable) {
                // Rethrows any caught Throwable unchanged, so the callback needs no throws clause.
                throw sneakyThrow(throwable);
            }
        }

        public void onError(String errorCode, String errorMessage) {
            try {
                // Built once so the closure state and the JoinPoint carry the same text.
                String errorLog = "查询开通状态失败 -> errorCode：" + errorCode + "，errorMessage：" + errorMessage;
                Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackBaseModel$2$AjcClosure7(new Object[]{this, "CameraPlaybackBaseModel", errorLog, Factory.makeJP(ajc$tjp_3, this, null, "CameraPlaybackBaseModel", errorLog)}).linkClosureAndJoinPoint(4096)));
                // A failed query still tries the local page, the same as a status other than
                // 10010.
                CameraPlaybackBaseModel.toOldPlaybackActivity(val$context,val$devId,val$extend,val$hasSdCard,val$getInWhenNoSdCard);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        //不包装地重新抛出异常
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            // Erasure makes the cast to T unchecked, so checked throwables pass through unwrapped.
            // The declared RuntimeException return type only lets callers write throw.
            throw (T) throwable;
        }
    }
