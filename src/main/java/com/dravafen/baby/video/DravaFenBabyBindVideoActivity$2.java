/*
 * Receives the result of a PermissionManager request for location permission. When permission is
 * granted it refreshes the activity's Wi-Fi info. When it is refused it only logs, through
 * LogAspect and an AspectJ closure, and includes whether the user chose never to ask again. The
 * static join point part for that Log.i call is built in the class initializer.
 */
package com.dravafen.baby.video;

import android.util.Log;

import com.dravafen.baby.permission.PermissionManager;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DravaFenBabyBindVideoActivity$2 implements PermissionManager.PermissionCallback {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DravaFenBabyBindVideoActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DravaFenBabyBindVideoActivity.java", DravaFenBabyBindVideoActivity$2.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 262);
    }

    DravaFenBabyBindVideoActivity$2(DravaFenBabyBindVideoActivity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
        // Wi-Fi info is refreshed only after the permission is granted.
        this.activity.updateWifiInfo();
    }

    /**
     * No retry or prompt follows; the refusal is only logged.
     */
    public void onFail(boolean neverAskAgain) {
        try {
            Object[] closureState = new Object[4];
            closureState[0] = this;
            closureState[1] = this.activity.TAG;
            // The flag is appended as text, so a permanent refusal logs "true".
            closureState[2] = "onFail: 未授予定位权限 " + neverAskAgain;
            closureState[3] = Factory.makeJP(ajc$tjp_0, this, null, closureState[1], closureState[2]);
            Conversions.intValue(LogAspect.aspectOf().logAround(new DravaFenBabyBindVideoActivity$2$AjcClosure1(closureState).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body that AjcClosure1 runs; only the tag and message reach Log.i.
     */
    static final int logInfo(DravaFenBabyBindVideoActivity$2 callback, String TAG, String msg, JoinPoint joinPoint) {
        return Log.i(TAG, msg);
    }

    // Rethrows any throwable unchanged, without wrapping checked ones.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
