/*
 * Turns the outcome of a settings-packet write into one value on an RxJava ObservableEmitter. It
 * emits true on success and false on failure, each followed by onComplete, so subscribers see a
 * single boolean and never an error signal. On failure it first logs a warning through LogAspect,
 * via BleModel$23$AjcClosure1 and w_aroundBody0. The warning gives the packet bytes as hex and an
 * Exception carrying the library's code and message.
 */
package com.dravafen.baby.communication;

import android.util.Log;

import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.callback.WriteCallback;

import com.dravafen.baby.utils.str.StringUtil;
import com.quaderix.aop.LogAspect;

import io.reactivex.ObservableEmitter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BleModel$23 extends WriteCallback {
	private static JoinPoint.StaticPart ajc$tjp_0;
	final BleModel bleModel;
	final ObservableEmitter emitter;
	/**
	 * Packet bytes; this class reads them only to print them in the failure log.
	 */
	final byte[] data;

	static {
		ajc$preClinit();
	}

	// join point of the Log call that is routed through LogAspect
	private static void ajc$preClinit() {
		Factory factory = new Factory("BleModel.java", BleModel$23.class);
		ajc$tjp_0 = factory.makeSJP("method-call",
				factory.makeMethodSig("9", "w", "android.util.Log",
				"java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 1381);
	}

	BleModel$23(BleModel bleModel, ObservableEmitter observableEmitter, byte[] data) {
		this.bleModel = bleModel;
		this.emitter = observableEmitter;
		this.data = data;
	}

	@Override
	public void onWriteSuccess() {
		this.emitter.onNext(true);
		// onNext must come before onComplete, since RxJava drops values emitted after completion.
		this.emitter.onComplete();
	}

	static final int w_aroundBody0(BleModel$23 target, String tag, String msg, Throwable throwable,
			JoinPoint joinPoint) {
		return Log.w(tag, msg, throwable);
	}

	@Override
	public void onWriteFailure(BLEException bleException) {
		try {
			String message = "onWriteFailure: 蓝牙设置包发送失败 " + StringUtil.bytesToHexString(this.data);
			// Example: code 5 with message "timeout" gives "5:timeout"; the Exception is never
			// thrown and only gives Log.w a throwable to print.
			Exception exception = new Exception(bleException.getCode() + ":" + bleException.getMessage());
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, new Object[]{"BleModel", message, exception});
			Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$23$AjcClosure1(new Object[]{this, "BleModel", message, exception, joinPoint}).linkClosureAndJoinPoint(4096)));
			// Logging runs first; if it throws, the emitter gets no value and the throwable
			// propagates.
			this.emitter.onNext(false);
			this.emitter.onComplete();
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
