/*
 * Receives an activity result for BindStationActivity. It logs the result code through
 * LogAspect.logAround, using a Log.i static part built once at class load and the closure
 * BindStationActivity$3$AjcClosure1. It then decides from that code whether the activity enters
 * BLE search. Throwables from the logging or the activity call are rethrown unchanged.
 */
package com.dravafen.baby.activity;

import android.app.Activity;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BindStationActivity$3 implements ActivityResultCallback<ActivityResult> {
	final BindStationActivity activity;
	private static JoinPoint.StaticPart logInfoPoint;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("BindStationActivity.java", BindStationActivity$3.class);
		BindStationActivity$3.logInfoPoint = factory.makeSJP("method-call",
				factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 293);
	}

	BindStationActivity$3(final BindStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActivityResult(final ActivityResult activityResult) {
		try {
			final int resultCode = activityResult.getResultCode();
			final String tag = this.activity.TAG;
			// The code is appended to the message. For example, a cancel gives a message ending in
			// 0, and RESULT_OK gives one ending in -1.
			final String msg = "onActivityResult: 打开蓝牙 " + resultCode;
			// The target is null because Log.i is static.
			final JoinPoint joinPoint = Factory.makeJP(logInfoPoint, this, null, tag, msg);
			Conversions.intValue(LogAspect.aspectOf().logAround(new BindStationActivity$3$AjcClosure1(new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
			// Only RESULT_OK starts the search; any other code, including a cancel, only logs.
			if (resultCode == Activity.RESULT_OK) {
				this.activity.enterBLESearch();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Holds the body of the Log.i call, reached through BindStationActivity$3$AjcClosure1.run. The
	 * callback and join point are not read.
	 */
	static final int logInfo(final BindStationActivity$3 callback, final String tag, final String msg, final JoinPoint joinPoint) {
		return Log.i(tag, msg);
	}

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
