/*
 * Reports a settings-packet write to an RxJava ObservableEmitter the same way as BleModel$23. It
 * emits true on success and false on failure, each followed by onComplete, so subscribers always
 * read a boolean instead of an error. Before emitting false it logs a warning through LogAspect,
 * via BleModel$24$AjcClosure1 and w_aroundBody0. The warning holds the hex of the packet and an
 * Exception built from the library's code and message.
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

class BleModel$24 extends WriteCallback {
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
		Factory factory = new Factory("BleModel.java", BleModel$24.class);
		ajc$tjp_0 = factory.makeSJP("method-call",
				factory.makeMethodSig("9", "w", "android.util.Log",
				"java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 1404);
	}

	BleModel$24(BleModel bleModel, ObservableEmitter observableEmitter, byte[] data) {
		this.bleModel = bleModel;
		this.emitter = observableEmitter;
		this.data = data;
	}

	@Override
	public void onWriteSuccess() {
		this.emitter.onNext(true);
		// Completion follows the value, because RxJava ignores anything emitted after onComplete.
		this.emitter.onComplete();
	}

	static final int w_aroundBody0(BleModel$24 target, String tag, String msg, Throwable throwable,
			JoinPoint joinPoint) {
		return Log.w(tag, msg, throwable);
	}

	@Override
	public void onWriteFailure(BLEException bleException) {
		try {
			String message = "onWriteFailure: 蓝牙设置包发送失败 " + StringUtil.bytesToHexString(this.data);
			// Example: code 5 with message "timeout" yields "5:timeout"; the Exception exists only
			// so Log.w can print a throwable.
			Exception exception = new Exception(bleException.getCode() + ":" + bleException.getMessage());
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, new Object[]{"BleModel", message, exception});
			Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$24$AjcClosure1(new Object[]{this, "BleModel", message, exception, joinPoint}).linkClosureAndJoinPoint(4096)));
			// If logging throws, false is never emitted and the throwable propagates unchanged.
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
