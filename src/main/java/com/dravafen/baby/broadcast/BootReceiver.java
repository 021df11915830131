/*
 * Logs one fixed info line for every broadcast delivered to this receiver, without looking at the
 * intent or its action. The Log.i call is routed through LogAspect.logAround, using the static
 * join point from ajc$preClinit and BootReceiver$AjcClosure1, which ends in logInfo0.
 */
package com.dravafen.baby.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class BootReceiver extends BroadcastReceiver {
    private static final String TAG = "BootReceiver";
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    // 为经 LogAspect 包装的 Log.i 调用点创建静态连接点
    private static void ajc$preClinit() {
        Factory factory = new Factory("BootReceiver.java", BootReceiver.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 16);
    }

    /**
     * Called by BootReceiver$AjcClosure1 with the values packed in onReceive; performs the Log.i
     * call and returns its int result.
     */
    static final int logInfo0(BootReceiver receiver, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any Throwable from logAround goes to rethrow, which throws the same object again without
        // wrapping it.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, TAG, "onReceive: ");
            Conversions.intValue(LogAspect.aspectOf().logAround(new BootReceiver$AjcClosure1(new Object[]{this, TAG, "onReceive: ", point}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 不声明受检异常地重新抛出任意 Throwable
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
