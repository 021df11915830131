/*
 * Consumes a Throwable from an RxJava stream and logs it as an error. Its accept is annotated with
 * AppAssign, and its body runs inside DiagnosisAspect.assignDiagnosis as an AspectJ closure, which
 * calls acceptBody. acceptBody builds a second closure so that the Log.e call passes through
 * LogAspect. The class initializer builds two static join point parts, one for the Log.e call and
 * one for running accept.
 */
package com.dravafen.baby.video;

import android.util.Log;

import com.dravafen.baby.diagnosis.annotations.AppAssign;
import com.dravafen.baby.diagnosis.aop.DiagnosisAspect;
import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DravaFenBabyBindVideoActivity$17 implements Consumer<Throwable> {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * Used only for its TAG.
     */
    final DravaFenBabyBindVideoActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DravaFenBabyBindVideoActivity.java", DravaFenBabyBindVideoActivity$17.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 926);
        // Describes the execution of accept itself, including its throwable parameter and its
        // declared Exception, for the diagnosis advice.
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "accept", "com.dravafen.baby.video.DravaFenBabyBindVideoActivity$17", "java.lang.Throwable", "throwable", "java.lang.Exception", "void"), 926);
    }

    DravaFenBabyBindVideoActivity$17(DravaFenBabyBindVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Hands the whole body to DiagnosisAspect; the closure state is consumer, throwable and the
     * execution join point, the order that AjcClosure3.run reads.
     */
    @AppAssign(type = 431, value = false)
    public void accept(Throwable throwable) throws Exception {
        try {
            DiagnosisAspect.aspectOf().assignDiagnosis(new DravaFenBabyBindVideoActivity$17$AjcClosure3(new Object[]{this, throwable, Factory.makeJP(ajc$tjp_1, this, this, throwable)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Does the actual work of accept: it only logs the throwable and changes no activity state.
     */
    static final void acceptBody(DravaFenBabyBindVideoActivity$17 consumer, Throwable throwable, JoinPoint joinPoint) {
        try {
            Object[] closureState = new Object[5];
            closureState[0] = consumer;
            closureState[1] = consumer.activity.TAG;
            closureState[2] = "onError: 绑定摄像头和baby的关系报错";
            closureState[3] = throwable;
            closureState[4] = Factory.makeJP(ajc$tjp_0, consumer, null, new Object[]{closureState[1], closureState[2], throwable});
            // The Log.e call goes through LogAspect.logAround; the int it returns is unboxed and
            // dropped.
            Conversions.intValue(LogAspect.aspectOf().logAround(new DravaFenBabyBindVideoActivity$17$AjcClosure1(closureState).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body that AjcClosure1 runs; the consumer and join point go unused.
     */
    static final int logError(DravaFenBabyBindVideoActivity$17 consumer, String TAG, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(TAG, msg, tr);
    }

    // Rethrows any throwable unchanged, without wrapping checked ones.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
