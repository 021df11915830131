/*
 * Logs whether a prone-alert packet was written. onWriteSuccess and onWriteFailure each route one
 * Log.i call through LogAspect.logAround. Each builds a join point from its prepared static part
 * and packs target, tag, message and join point into a state array. It then hands a closure to the
 * aspect: BleModel$22$AjcClosure1 calls i_aroundBody0 for success, and BleModel$22$AjcClosure3
 * calls i_aroundBody2 for failure.
 */
package com.dravafen.baby.communication;

import android.util.Log;

import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.callback.WriteCallback;

import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 俯卧提醒 回调接口 回调数据包是否已发送
 */
class BleModel$22 extends WriteCallback {
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	final BleModel bleModel;

	static {
		ajc$preClinit();
	}

	// join points of the Log calls that are routed through LogAspect
	private static void ajc$preClinit() {
		Factory factory = new Factory("BleModel.java", BleModel$22.class);
		ajc$tjp_0 = factory.makeSJP("method-call",
				factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
				"int"), 1271);
		// Both static parts describe Log.i, so a failed write is logged at info level, the same as
		// a success.
		ajc$tjp_1 = factory.makeSJP("method-call",
				factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
				"int"), 1276);
	}

	BleModel$22(BleModel bleModel) {
		this.bleModel = bleModel;
	}

	static final int i_aroundBody0(BleModel$22 target, String tag, String msg, JoinPoint joinPoint) {
		return Log.i(tag, msg);
	}

	@Override
	public void onWriteSuccess() {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "BleModel",
					"onWriteSuccess: 发送俯卧提醒蓝牙数据包成功");
			// The closure's state array must keep the order target, tag, message, join point,
			// because the closure casts by index.
			Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$22$AjcClosure1(new Object[]{this, "BleModel", "onWriteSuccess: 发送俯卧提醒蓝牙数据包成功", joinPoint}).linkClosureAndJoinPoint(4096)));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	static final int i_aroundBody2(BleModel$22 target, String tag, String msg, JoinPoint joinPoint) {
		return Log.i(tag, msg);
	}

	@Override
	public void onWriteFailure(BLEException bleException) {
		try {
			// The library's error message follows a space, so the log line carries the reason the
			// write failed.
			String message = "onWriteFailure:发送俯卧提醒蓝牙数据包失败 " + bleException.getMessage();
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "BleModel", message);
			Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$22$AjcClosure3(new Object[]{this, "BleModel", message, joinPoint}).linkClosureAndJoinPoint(4096)));
		} catch (Throwable throwable) {
			// Any Throwable from the logging path propagates unchanged even though onWriteFailure
			// declares none.
			throw sneakyThrow(throwable);
		}
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
