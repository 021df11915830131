/*
 * Callback for the cloud storage purchase started by toVideoCloudStorageSubscribePage. Only
 * onError is overridden. It first runs the AbsCloudCallback handling, then logs the failure
 * through LogAspect.logAround with a closure that ends in i_aroundBody0, and finally clears
 * CameraPlaybackBaseModel.hasToBuyCloud.
 */
package com.dravafen.baby.video.playback.base;

import android.util.Log;

import com.calverex.smart.camera.cloud.purchase.AbsCloudCallback;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraPlaybackBaseModel$3 extends AbsCloudCallback {
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        Factory factory = new Factory("CameraPlaybackBaseModel.java", CameraPlaybackBaseModel$3.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 143);
    }

        CameraPlaybackBaseModel$3() {
        }

        public void onError(String errorCode, String errorMessage) {
            try {
                // The superclass handling runs before logging, so the flag is cleared only if
                // super.onError returns normally.
                super.onError(errorCode, errorMessage);

                Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackBaseModel$3$AjcClosure1(new Object[]{this, "CameraPlaybackBaseModel", "跳转到购买页面失败：" + errorMessage, Factory.makeJP(ajc$tjp_0, this, null, "CameraPlaybackBaseModel", "跳转到购买页面失败：" + errorMessage)}).linkClosureAndJoinPoint(4096)));
                // Undoes the true set just before buyCloudStorage, so a failed purchase no longer
                // counts as having gone to the purchase page.
                CameraPlaybackBaseModel.hasToBuyCloud = false;
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        static final int i_aroundBody0(CameraPlaybackBaseModel$3 callback, String tag, String msg, JoinPoint joinPoint) {
            return Log.i(tag, msg);
        }

        //不包装地重新抛出异常
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            // Rethrows any Throwable unwrapped through the unchecked cast to T.
            throw (T) throwable;
        }
    }
