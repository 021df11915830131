/*
 * Receives the result of each command that SenseBleManager.sendCmd writes, with one new instance
 * per command. Success and failure each log a fixed message through LogAspect.logAround, whose
 * closure calls the matching ...LogAroundBody method. Neither uses the callback's arguments or
 * changes manager state, and failures are logged at info level.
 */
package com.dravafen.baby.manager;

import android.util.Log;

import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class WriteCallback extends BleWriteCallback {
    private static JoinPoint.StaticPart onWriteSuccessLogPart;
    private static JoinPoint.StaticPart onWriteFailureLogPart;
    /**
     * Set by the constructor and read by neither callback.
     */
    final SenseBleManager outer;

    static {
        initJoinPoints();
    }

    // Describes the Log.i call sites that are routed through LogAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("SenseBleManager.java", WriteCallback.class);
        onWriteSuccessLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 311);
        onWriteFailureLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 316);
    }

    WriteCallback(SenseBleManager outer) {
        this.outer = outer;
    }

    /**
     * Log body for a successful write, reached through OnWriteSuccessClosure.run.
     */
    static final int onWriteSuccessLogAroundBody(WriteCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        // The packet counters and written bytes are ignored, so every success logs the same
        // message.
        try {
            String msg = "onWriteSuccess: 基站蓝牙指令发送成功";
            JoinPoint point = Factory.makeJP(onWriteSuccessLogPart, this, null, "SenseBleManager", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new OnWriteSuccessClosure(new Object[]{this, "SenseBleManager", msg, point}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Log body for a failed write; it logs at info level, not error level.
     */
    static final int onWriteFailureLogAroundBody(WriteCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteFailure(BleException exception) {
        // The exception is left out of the message, unlike NotifyCallback's failure log.
        try {
            String msg = "onWriteFailure: 基站蓝牙指令发送失败";
            JoinPoint point = Factory.makeJP(onWriteFailureLogPart, this, null, "SenseBleManager", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new OnWriteFailureClosure(new Object[]{this, "SenseBleManager", msg, point}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the aspect's checked Throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the original Throwable unchanged.
        throw (T) thrown;
    }
}
