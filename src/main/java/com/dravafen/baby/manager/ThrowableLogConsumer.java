/*
 * An RxJava Consumer that reports each received throwable by sending an error-log call through
 * LogAspect's around advice. The static initializer builds the join-point static part once per
 * class load. Each accept then builds a join point and a ThrowableLogConsumerClosure that hold the
 * same tag, message and throwable. The advice may proceed into logError, which forwards them to
 * Log.e.
 */
package com.dravafen.baby.manager;

import android.util.Log;

import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ThrowableLogConsumer implements Consumer<Throwable>{
    static {
        // Must run before any accept call, because accept reads logErrorJoinPoint to build its
        // join point.
        initJoinPoints();
    }

    final ForegroundNotificationManager manager;

    ThrowableLogConsumer(ForegroundNotificationManager manager) {
        this.manager = manager;
    }

    private static JoinPoint.StaticPart logErrorJoinPoint;

    private static void initJoinPoints() {
        Factory factory = new Factory("ForegroundNotificationManager.java", ThrowableLogConsumer.class);
        // Describes a call to Log.e(String, String, Throwable) that returns int, recorded under
        // the source name passed to the Factory.
        logErrorJoinPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 1680);
    }

    /**
     * The proceed target for the closure: only tag, msg and tr reach Log.e, and the int that Log.e
     * returns travels back out through the advice.
     */
    final static int logError(ThrowableLogConsumer throwableLogConsumer, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(logErrorJoinPoint, this, null, new Object[]{"ForegroundNotificationManager", "accept: 高优先级通知5s监听一次报错", throwable});
            // If the advice proceeds, the closure's run calls logError with this captured state.
            // The advice result is converted to int and then discarded.
            Conversions.intValue(LogAspect.aspectOf().logAround(new ThrowableLogConsumerClosure(new Object[]{this, "ForegroundNotificationManager", "accept: 高优先级通知5s监听一次报错", throwable, joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping, since the aspect's around advice may throw Throwable
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
